package nl.garnolin.mcdpg.amalia.module

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * The modules that AmaliaSdk.install registered, by class.
 */
class AmaliaModuleRegistry(modules: List<AmaliaModule<*>>) {

    private val modules: Map<KClass<out AmaliaModule<*>>, AmaliaModule<*>> = modules.associateBy { it::class }

    val installed: Collection<AmaliaModule<*>>
        get() = modules.values

    @Suppress("UNCHECKED_CAST")
    operator fun <T : AmaliaModule<*>> get(moduleClass: KClass<T>): T? = modules[moduleClass] as T?

    /** True when one of the installed modules is a React Native one (its class name holds "Rn"). */
    val hasInstalledContainingRn: Boolean
        get() = modules.keys.any { it.java.simpleName.contains("Rn") }

    fun isInstalled(moduleClass: KClass<out AmaliaModule<*>>): Boolean = moduleClass in modules
}
