/*
 * Lists a smaller fixed set of module classes, only network and platform utility. The set is built
 * once with the object, and both classes also appear in the larger module set.
 */
package zenrenex

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object PlatformModuleSet {

    private val modules: Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaUtilPlatformModule::class
    )

    /**
     * Returns the same set instance on every call.
     */
    fun getModules(): Set<KClass<out AmaliaModule<*>>> = modules
}
