package nl.garnolin.mcdpg.amalia.destination.games.di

import d40.Module
import j40.module
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationDefaultPropertiesProviderImpl
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry

/**
 * The games module is looked up in AmaliaModuleRegistry when first requested, so it must be
 * registered there before any definition in this list is resolved.
 */
private val amaliaModule =
    module {
        // Resolves the registered games module from the registry; fails if none is registered
        single {
            (get<AmaliaModuleRegistry>()
                .get(AmaliaDestinationGamesModule::class)
                ?: error("No module registered for ${AmaliaDestinationGamesModule::class}"))
                as AmaliaDestinationGamesModule
        }

        // Settings are always taken from whichever games module the definition above returns; they
        // are never built separately here.
        factory<AmaliaDestinationGamesSettings> {
            get<AmaliaDestinationGamesModule>().settings
        }
    }

private val usecaseModule = module(definition = usecaseModuleDeclaration)

private val uiModule = module(definition = uiModuleDeclaration)

private val viewStateConverterModule = module(definition = viewStateConverterModuleDeclaration)

private val viewModelModule = module(definition = viewModelModuleDeclaration)

private val trackingModule = module(definition = trackingModuleDeclaration)

private val analyticsGenerator =
    module {
        // Bound to the interface type so the event factory's get() for defaultPropertiesProvider
        // resolves to this implementation.
        factory<GamesDestinationDefaultPropertiesProvider> {
            GamesDestinationDefaultPropertiesProviderImpl(
                hardwareInfo = get()
            )
        }

        factory {
            GamesDestinationAnalyticsEventFactory(
                defaultPropertiesProvider = get()
            )
        }
    }

private val screenSizeProviderModule =
    module {
        // None of these files declare screenSizeDimensionProvider or hardwareInfo, so those must
        // be available from outside this list.
        factory { HomePageScreenSizeDimensionProvider(screenSizeDimensionProvider = get()) }
        factory { DetailPageScreenSizeDimensionProvider(screenSizeDimensionProvider = get()) }
        factory { BundlePageScreenSizeDimensionProvider(screenSizeDimensionProvider = get()) }
    }

private val themeModule = module(definition = themeModuleDeclaration)

val gamesDestinationModules: List<Module> =
    listOf(
        amaliaModule,
        usecaseModule,
        viewStateConverterModule,
        viewModelModule,
        uiModule,
        screenSizeProviderModule,
        themeModule,
        trackingModule,
        analyticsGenerator
    )
