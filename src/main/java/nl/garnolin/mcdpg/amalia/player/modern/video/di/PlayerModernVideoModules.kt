/*
 * Koin definitions that wire the modern video player: they look up the registered video module and
 * its settings, then build the ExoPlayer track selection and data-source chain, mappers, state
 * machine, player, coordinator and tracking factories. Types with more than one candidate are
 * picked by qualifier, such as the main looper and main dispatcher. Each `single` is created once
 * and shared within the Koin container, while each `factory` builds a fresh object on every
 * lookup.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.di

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import app.config.serverUrl
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.video.AmaliaPlayerModernVideoModule
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.VideoPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerTrackManager
import nl.garnolin.mcdpg.amalia.player.modern.video.player.VideoPlayerTrackStorage
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.video.state.VideoPlayerStateReducer
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerControlTracking
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernPlayerTrackingReducerPool
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernResolverTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.video.tracking.AmaliaVideoPlayerModernTrackingStateObserver
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val amaliaModule = module {
    // The video module must have been registered with the module registry beforehand
    single {
        // Runs only once, because of `single`; a null lookup throws an IllegalStateException that
        // names the class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaPlayerModernVideoModule::class)
            ?: error("No module registered for " + AmaliaPlayerModernVideoModule::class)
        // The registry's result is cast to the concrete type, so a registration of a different
        // type fails here with a ClassCastException.
        module as AmaliaPlayerModernVideoModule
    }
    // As a factory, this reads `settings` again from the cached module object on each lookup.
    factory { get<AmaliaPlayerModernVideoModule>().settings }
}

private val mapperModule = module {
    factory { VideoMediaItemMapper() }
    factory { VideoTrackMapper() }
}

private val exoPlayerModule = module {
    // Adaptive selection lets the selector switch between variant tracks of different bitrates
    // while playing.
    factory<TrackSelector> { DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory()) }
    // Cross-protocol redirects are allowed, so a redirect from http to https is followed instead
    // of failing.
    factory<HttpDataSource.Factory> { DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true) }
    // Local, asset and content URIs are served directly; network URIs go through the http factory
    // above.
    // Network URIs follow the app.server setting (app.config.serverUrl), as the app's other server URLs do.
    factory<DataSource.Factory> {
        ResolvingDataSource.Factory(DefaultDataSource.Factory(androidContext(), get<HttpDataSource.Factory>())) {
            // Every DataSpec passes through `serverUrl` on its string form before the wrapped
            // DefaultDataSource opens it.
            it.withUri(Uri.parse(serverUrl(it.uri.toString())))
        }
    }
    factory {
        VideoExoPlayerFactory(
            get(),
            get(),
            get(),
            get(AmaliaKoinQualifierUtilPlatform.mainLooper)
        )
    }
}

private val stateMachineModule = module {
    factory { VideoPlayerStateReducer(get()) }
    factory { VideoPlayerStateMachine.Factory(get()) }
}

private val playerModule = module {
    // One storage object is shared by everything in this container that resolves it.
    single { VideoPlayerTrackStorage(get(), get()) }
    factory { VideoPlayerTrackManager.Factory(get(AmaliaKoinQualifierUtilKotlin.mainDispatcher), get(), get()) }
    factory { VideoPlayerProgressTicker() }
    // Only the dispatcher needs a qualifier; the other eight arguments are resolved by type.
    factory { VideoPlayerFactory(androidContext(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher), get(), get(), get(), get(), get()) }
    factory { VideoPlayerCoordinatorFactory(get()) }
}

private val trackingModule = module {
    factory { AmaliaVideoPlayerModernPlayerTrackingReducer.Factory(get(), get(), get(), get(), get()) }
    factory { AmaliaVideoPlayerModernResolverTrackingReducer.Factory(get(), get(), get(), get()) }
    factory { AmaliaVideoPlayerModernTrackingStateObserver.Factory(get()) }
    // The pool is a single, so every consumer in the container receives the same pool.
    single { AmaliaVideoPlayerModernPlayerTrackingReducerPool(get()) }
    single { AmaliaVideoPlayerControlTracking(get()) }
}

/**
 * Koin resolves definitions only when they are requested, so this list order need not follow the
 * dependencies between the modules.
 */
internal val playerModernVideoModules = listOf(amaliaModule, mapperModule, exoPlayerModule, stateMachineModule, playerModule, trackingModule)
