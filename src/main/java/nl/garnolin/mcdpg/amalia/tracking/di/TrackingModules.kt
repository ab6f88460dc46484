/*
 * Declares the tracking module's Koin definitions. One module resolves the registered
 * AmaliaTrackingModule and its settings. The other provides the tracking bus, the scene provider
 * and the game and interaction event factories and dispatchers. All of it relies on AmaliaSdk
 * having bound the AmaliaModuleRegistry.
 */
package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingSceneProvider
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        // Fails with an error when the modules passed to AmaliaSdk.install lack
        // AmaliaTrackingModule.
        get<AmaliaModuleRegistry>().get(AmaliaTrackingModule::class)
            ?: error("No module registered for ${AmaliaTrackingModule::class}")
    }
    // Declared as a factory, but every request returns the same settings object of the single
    // module.
    factory { get<AmaliaTrackingModule>().settings }
}

private val dispatcherModule = module {
    // One bus for the whole SDK, so every observer sees the events of every component.
    single { MCDPGTrackingDispatcher() }
    // factoryOf builds a new instance on each request and takes the constructor arguments from
    // Koin.
    factoryOf(::AmaliaGameDestinationPlayerTrackingEventFactory)
    factoryOf(::AmaliaGameDestinationPlayerTrackingDispatcher)
    factoryOf(::AmaliaLegacyGameTrackingEventFactory)
    factoryOf(::AmaliaLegacyGameTrackingDispatcher)
    // A single, so every player shares one scene provider.
    single { AmaliaPlayerTrackingSceneProvider() }
    factoryOf(::AmaliaInteractionTrackingEventBuilderFactory)
}

internal fun getTrackingModules(): List<Module> = listOf(amaliaModule, dispatcherModule)
