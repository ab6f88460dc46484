package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The modules that the Kotlin utilities module needs installed beside it: none.
 */
object RequiredDependencies {
    fun dependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
}
