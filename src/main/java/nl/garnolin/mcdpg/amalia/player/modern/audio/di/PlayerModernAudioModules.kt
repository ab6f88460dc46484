/*
 * Builds the Koin dependency graph for the modern audio player as a list of modules, none created
 * at start. The registered audio module object is looked up from the registry, and its settings
 * are exposed through it. The ExoPlayer chain runs from a URI-resolving data source to a media
 * source factory, and then into ExoPlayerFactory together with the load control, main looper and
 * track selector. The remaining modules wrap named declaration blocks.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import android.net.Uri
import android.os.Looper

import app.config.serverUrl

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioSettings
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.exoplayer.LoadControlFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history.PersistHistoryStateObserverFactory
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Resolved lazily, so a missing registration only fails with an error at the first injection. A
 * registered entry of another type fails at the cast.
 */
private val amaliaModule = module(createdAtStart = false) {
    single<AmaliaPlayerModernAudioModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaPlayerModernAudioModule::class)
            ?: error("No module registered for ${AmaliaPlayerModernAudioModule::class}")) as AmaliaPlayerModernAudioModule
    }
    // This is a factory, so each injection reads the settings property from the singleton again
    // rather than keeping a copy.
    factory<AmaliaPlayerModernAudioSettings> { get<AmaliaPlayerModernAudioModule>().settings }
}

private val historyModule =
    module(createdAtStart = false) {
        // Gives a new factory per injection, built from the history repository and the
        // playable-to-history mapper.
        factory<PersistHistoryStateObserverFactory> {
            PersistHistoryStateObserverFactory(
                get<PlayerHistoryRepository>(),
                get<PlayableHistoryMapper>()
            )
        }
    }

private val mapperModule =
    module(
        createdAtStart = false,
        moduleDeclaration = MapperModule
    )

private val stateMachineModule =
    module(
        createdAtStart = false,
        moduleDeclaration = StateMachineModule
    )

private val sessionCallbackModule =
    module(
        createdAtStart = false,
        moduleDeclaration = SessionCallbackModule
    )

private val notificationModule =
    module(
        createdAtStart = false,
        moduleDeclaration = NotificationModule
    )

private val sessionCustomActionModule =
    module(
        createdAtStart = false,
        moduleDeclaration = SessionCustomActionModule
    )

private val exoplayerModule =
    module(createdAtStart = false) {
        // The load control factory is built from the common player module, so that module must be
        // resolvable too.
        factory<LoadControlFactory> { LoadControlFactory(get<AmaliaPlayerCommonModule>()) }
        // A new selector is made per request, so each ExoPlayerFactory gets its own instance with
        // adaptive track selection.
        factory<TrackSelector> { DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory()) }
        // Cross-protocol redirects (http to https or back) are refused by default, so this lets
        // such redirects be followed.
        factory<HttpDataSource.Factory> { DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true) }
        // HTTP(S) URIs go through the factory above; other schemes such as files, assets and
        // content URIs are read directly.
        // Network URIs follow the app.server setting (app.config.serverUrl), as the video player's do.
        factory<DataSource.Factory> {
            // Every DataSpec passes through the resolver before it is opened, so the rewrite
            // applies to each load, including retries.
            ResolvingDataSource.Factory(DefaultDataSource.Factory(androidContext(), get<HttpDataSource.Factory>())) {
                if (it.uri.scheme?.startsWith("http") == true) it.withUri(Uri.parse(serverUrl(it.uri.toString()))) else it
            }
        }
        // Media items are loaded through the resolving factory above, so all playback gets the URI
        // rewrite.
        factory<MediaSource.Factory> { DefaultMediaSourceFactory(get<DataSource.Factory>()) }
        // The looper is fetched by the mainLooper qualifier, so a Looper binding under that
        // qualifier must exist.
        factory<ExoPlayerFactory> {
            ExoPlayerFactory(
                get<MediaSource.Factory>(),
                get<LoadControlFactory>(),
                get<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper),
                get<TrackSelector>()
            )
        }
    }

private val playerModule =
    module(
        createdAtStart = false,
        moduleDeclaration = PlayerModule
    )

/**
 * Unlike the other blocks, this declaration comes from a constructor call made when the value is
 * initialised.
 */
private val trackingModule =
    module(
        createdAtStart = false,
        moduleDeclaration = TrackingModuleBlock()
    )

private val monitorModule =
    module(
        createdAtStart = false,
        moduleDeclaration = MonitorModule
    )

/**
 * All definitions resolve at get time, so the order of this list does not limit cross-module
 * dependencies.
 */
val playerModernAudioModules =
    listOf(
        amaliaModule,
        historyModule,
        mapperModule,
        notificationModule,
        sessionCustomActionModule,
        sessionCallbackModule,
        exoplayerModule,
        playerModule,
        stateMachineModule,
        trackingModule,
        monitorModule
    )
