package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The modules that a module needs installed beside it; AmaliaSdk.install checks them.
 * The assets module needs none.
 */
object ModuleDependencies {
    fun defaults(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    /**
     * For the modules whose Koin definitions only reach the SDK's own bindings (settings,
     * registry) and those that the host always installs: none to check.
     */
    fun requiredModules(): Set<KClass<out AmaliaModule<*>>> = defaults()
}
