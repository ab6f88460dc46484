/*
 * Supplies a fixed set of module classes as KClass references, not instances, covering media data,
 * network, player, tracking and utility modules. The set is built once, when the object is first
 * used, and getModules hands out that same instance.
 */
package modules

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

internal object ModuleSet {

    /**
     * setOf keeps insertion order, so iteration follows this listing; a duplicate entry would
     * collapse into one.
     */
    private val modules: Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaMediaDataModule::class,
        AmaliaNetworkModule::class,
        AmaliaPlayerCommonModule::class,
        AmaliaPlayerModernAudioModule::class,
        AmaliaPlayerModernModelModule::class,
        AmaliaPlayerModernTrackingModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class
    )

    /**
     * Returns the same read-only set on every call.
     */
    fun getModules(): Set<KClass<out AmaliaModule<*>>> = modules
}
