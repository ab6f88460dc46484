package dependency

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The modules that the push provider module needs installed beside it: none.
 */
object RequiredModules {
    fun defaults(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
