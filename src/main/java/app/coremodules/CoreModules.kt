/*
 * Lists two of the module classes also found in AllModules, the network and Kotlin utility ones,
 * as a smaller set.
 */
package app.coremodules

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

public object CoreModules {
    public val modules: Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaUtilKotlinModule::class,
    )
}
