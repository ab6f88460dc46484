package nl.garnolin.mcdpg.amalia.auth.core.di

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreSettings
import nl.garnolin.mcdpg.amalia.auth.core.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.PlayAudioActionHandler
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.PlayAudioActionResolverTracking
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin

private val amaliaModule = module {
    single {
        get<AmaliaModuleRegistry>().get(AmaliaAuthCoreModule::class)
            ?: error("No module registered for ${AmaliaAuthCoreModule::class}")
    }
    factory<AmaliaAuthCoreSettings> { get<AmaliaAuthCoreModule>().settings }
    // The host app's provider, handed to the module at setup.
    factory<MCDPGAuthProvider> { get<AmaliaAuthCoreModule>().authProvider }
}

private val authGateModule = module {
    single { AuthGateLastHistoryRepository() }
}

// What the auth gate runs once the user may play: the audio comes from the podcast and article
// audio data modules and plays on the shared audio player.
private val actionQueueModule = module {
    factory { PlayAudioActionResolverTracking(resolverTrackingReducerFactory = get(), exceptionMapper = get()) }
    factory {
        PlayAudioActionHandler(
            podcastIntentResolver = get(),
            articleAudioRepository = get(),
            articleAudioMapper = get(),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            resolverTracking = get(),
        )
    }
}

val authModules = listOf(amaliaModule, authGateModule, actionQueueModule)
