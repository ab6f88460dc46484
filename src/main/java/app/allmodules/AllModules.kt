/*
 * Gathers the class references of thirteen module types into one read-only set, so callers can
 * iterate over these modules without naming each one.
 */
package app.allmodules

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.AmaliaPlayerLegacyMediasourceModule
import nl.garnolin.mcdpg.amalia.player.legacy.state.AmaliaPlayerLegacyStateModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerModernModelModule
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

public object AllModules {
    /**
     * The set holds class references, not instances, and the type bound means only subclasses of
     * the module type compile here. Kotlin's setOf keeps insertion order and drops duplicates, so
     * listing a class twice leaves one entry and iteration follows this written order. A new
     * module is reachable through this object only once it is added to the list.
     */
    public val modules: Set<KClass<out AmaliaModule<*>>> =
        setOf(
            AmaliaMediaDataModule::class,
            AmaliaNetworkModule::class,
            AmaliaPlayerCommonModule::class,
            AmaliaPlayerLegacyEngineModule::class,
            AmaliaPlayerLegacyMediasourceModule::class,
            AmaliaPlayerLegacyStateModule::class,
            AmaliaPlayerModernAudioModule::class,
            AmaliaPlayerModernCoreModule::class,
            AmaliaPlayerModernModelModule::class,
            AmaliaPlayerModernVideoModule::class,
            AmaliaPodcastDataModule::class,
            AmaliaUtilKotlinModule::class,
            AmaliaUtilPlatformModule::class,
        )
}
