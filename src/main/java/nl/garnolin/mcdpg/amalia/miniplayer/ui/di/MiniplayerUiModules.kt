/*
 * Wires the miniplayer UI into Koin as the three modules that AmaliaMiniplayerUiModule returns.
 * The module instance is looked up in AmaliaModuleRegistry, and the state repository is one shared
 * singleton. The tracker, router and theme factory are created anew on each injection, and the
 * view model is made through Koin's viewModel DSL. Both dispatchers are resolved by the qualifiers
 * in AmaliaKoinQualifierUtilKotlin, so resolution fails if nothing is bound under them.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking.PodcastMiniplayerInteractionTracker
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaMiniplayerUiModule> {
        // If the registry holds no AmaliaMiniplayerUiModule, resolving this definition throws
        // IllegalStateException through error(). The module and its settings are therefore only
        // reachable once the host has registered it.
        get<AmaliaModuleRegistry>().get(AmaliaMiniplayerUiModule::class)
            ?: error("No module registered for ${AmaliaMiniplayerUiModule::class}")
    }
}

private val stateModule = module {
    // One repository follows the current audio player for every miniplayer on screen.
    single {
        MiniplayerStateRepository(
            currentAudioPlayerHolder = get(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }
    // Unlike the repository above, factory definitions give every injection a new instance.
    factory { PodcastMiniplayerInteractionTracker(dispatcher = get(), trackingEventBuilderFactory = get()) }
    factory { MiniplayerMediaRouter(context = androidContext(), audioIntentFactory = get()) }
    factory { MiniplayerTheme.Factory(androidContext()) }
}

private val viewModelModule = module {
    viewModel {
        // The view model gets the main dispatcher, while the shared repository it reads from was
        // given the IO dispatcher.
        MiniplayerViewModel(
            repository = get(),
            interactionTracker = get(),
            controlTracking = get(),
            mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}

/**
 * Koin resolves definitions lazily at get(), so the order of this list does not decide which
 * definitions can see each other.
 */
val miniplayerUiModules: List<Module> = listOf(amaliaModule, stateModule, viewModelModule)
