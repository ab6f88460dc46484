/*
 * Gathers the audio article UI's Koin definitions into the single public list
 * audioArticleUiModules. The list holds the registered module instance and its settings, a new
 * player for each article metadata, a provider singleton, and a view model that also takes the
 * metadata as a parameter.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.di

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.ui.AmaliaAudioArticleUiModule
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayer
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.MCDPGArticleAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.ArticleAudioViewModel
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // The module instance is the one registered with the AmaliaModuleRegistry
    single {
        // Resolves the instance held by the registry instead of making a new one, so the injected
        // settings are those the host built. If no module is registered, error() fails when the
        // definition is resolved.
        val module = get<AmaliaModuleRegistry>().get(AmaliaAudioArticleUiModule::class)
            ?: error("No module registered for ${AmaliaAudioArticleUiModule::class}")
        module as AmaliaAudioArticleUiModule
    }
    // A factory, so the settings are read from the single module instance on each injection.
    factory { get<AmaliaAudioArticleUiModule>().settings }
}

private val playerModule: Module = module {
    // Create a new MCDPGArticleAudioPlayer for the given article metadata
    factory { (articleMetadata: MCDPGArticleAudioMetadata) ->
        MCDPGArticleAudioPlayer(
            itemMetadata = articleMetadata,
            articleAudioRepository = get(),
            sessionIdFactory = get(),
            resolverTrackingFactory = get(),
            playerHistoryRepository = get(),
            playerHistoryKeyProvider = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            ioDispatcher = get(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            playerCoordinator = MCDPGAudioPlayerCoordinator,
            audioAuthGateStarter = get(),
            articleAudioMapper = get()
        )
    }

    single {
        MCDPGArticleAudioPlayerProvider
    }
}

private val viewModelModule: Module = module {
    // The metadata parameter is handed to each new view model, which gets its player provider from
    // the graph.
    viewModel { (articleMetadata: MCDPGArticleAudioMetadata) ->
        ArticleAudioViewModel(
            itemMetadata = articleMetadata,
            articleAudioPlayerProvider = get()
        )
    }
}

val audioArticleUiModules: List<Module> = listOf(
    amaliaModule,
    playerModule,
    viewModelModule
)
