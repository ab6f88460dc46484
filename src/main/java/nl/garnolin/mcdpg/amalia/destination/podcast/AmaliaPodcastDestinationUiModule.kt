/*
 * Registers the podcast destination UI as an Amalia module. The constructor runs the caller's
 * settings lambda on a new Builder and passes the built settings to the AmaliaModule base. The
 * module names the other modules it depends on and supplies its Koin definitions through
 * getPodcastDestinationModules. The registration and install hooks do nothing here.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast

import android.content.Context

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.ui.AmaliaAudioUiModule
import nl.garnolin.mcdpg.amalia.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.destination.AmaliaCommonDestinationUiModule
import nl.garnolin.mcdpg.amalia.destination.data.AmaliaCommonDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaPodcastDestinationDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.di.getPodcastDestinationModules
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.AmaliaUtilModule

import org.koin.core.module.Module

import kotlin.reflect.KClass

/**
 * settingsBuilder runs exactly once, during construction, and build() follows at once. Fields the
 * lambda leaves untouched keep the Builder defaults, and the resulting settings cannot change
 * afterwards.
 */
public class AmaliaPodcastDestinationUiModule(settingsBuilder: AmaliaPodcastDestinationUiSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaPodcastDestinationUiSettings>(
        AmaliaPodcastDestinationUiSettings.Builder().apply(settingsBuilder).build(),
    ) {
    override fun onRegistered() {}

    /**
     * The returned set includes this class itself, alongside the data, UI, media, tracking and
     * utility modules.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        setOf(
            AmaliaAssetsModule::class,
            AmaliaAudioUiModule::class,
            AmaliaCommonComposeModule::class,
            AmaliaCommonDestinationDataModule::class,
            AmaliaCommonDestinationUiModule::class,
            AmaliaMediaDataModule::class,
            AmaliaMiniplayerUiModule::class,
            AmaliaPodcastDestinationDataModule::class,
            AmaliaPodcastDestinationUiModule::class,
            AmaliaTrackingModule::class,
            AmaliaUtilModule::class,
        )

    override fun install(context: Context) {
    }

    /**
     * Every Koin definition for this destination comes from getPodcastDestinationModules, and this
     * class adds none of its own.
     */
    override fun provideKoinModules(): List<Module> {
        return getPodcastDestinationModules()
    }
}
