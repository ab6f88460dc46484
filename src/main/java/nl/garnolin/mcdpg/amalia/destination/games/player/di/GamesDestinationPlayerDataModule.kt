/*
 * Adds the games player's data-layer bindings to a given Koin module. Every binding is a factory,
 * so each lookup builds a new instance. Dependencies are resolved by class, with no qualifier,
 * only when a factory runs, so declaration order does not decide what resolves. The converters
 * build on one another: the status converter feeds the publication result and progress converters,
 * and the config log converter feeds the screen-stuck payload converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase

import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

/**
 * Registers the data layer definitions of the games player.
 */
internal object GamesDestinationPlayerDataModule : (Module) -> Unit {

    /**
     * The body runs as an extension on the given module, so each factory call below registers its
     * definition into that module.
     */
    @Suppress("LongMethod")
    override fun invoke(module: Module): Unit = with(module) {

        /*
         * Device id definitions
         */

        factory<GameDeviceIdProvider>(
            definition = GameDeviceIdProviderDefinition(),
        ).onOptions(null)

        /*
         * Factory definitions
         */

        factory {
            // Builds a new config factory on each lookup from the player module, the string
            // provider and whatever GameDeviceIdProvider the definition above yields.
            AmaliaGameConfigFactory(
                get(
                    clazz = AmaliaDestinationGamesPlayerModule::class,
                    qualifier = null,
                    parameters = null,
                ) as AmaliaDestinationGamesPlayerModule,
                get(
                    clazz = StringProvider::class,
                    qualifier = null,
                    parameters = null,
                ) as StringProvider,
                get(
                    clazz = GameDeviceIdProvider::class,
                    qualifier = null,
                    parameters = null,
                ) as GameDeviceIdProvider,
            )
        }.onOptions(null)

        /*
         * Converter definitions
         */

        factory {
            // Has no dependencies. Each request yields a fresh converter, so the result and
            // progress converters below never share one instance.
            GameStatusDataConverter()
        }.onOptions(null)

        factory {
            // Looks up GameStatusDataConverter when this converter is created. The lookup succeeds
            // because that factory is registered in this module, not because it is declared first.
            GamePublicationResultConverter(
                get(
                    clazz = GameStatusDataConverter::class,
                    qualifier = null,
                    parameters = null,
                ) as GameStatusDataConverter,
            )
        }.onOptions(null)

        factory {
            // Needs the same dependency type as the result converter, but each converter gets its
            // own GameStatusDataConverter instance.
            GamePublicationProgressConverter(
                get(
                    clazz = GameStatusDataConverter::class,
                    qualifier = null,
                    parameters = null,
                ) as GameStatusDataConverter,
            )
        }.onOptions(null)

        factory {
            // Needs the player module itself, so this converter can only be built where
            // AmaliaDestinationGamesPlayerModule is registered in the scope.
            GameConfigLogConverter(
                get(
                    clazz = AmaliaDestinationGamesPlayerModule::class,
                    qualifier = null,
                    parameters = null
                ) as AmaliaDestinationGamesPlayerModule,
            )
        }.onOptions(null)

        factory {
            // Resolving this converter first builds a new GameConfigLogConverter, which in turn
            // resolves the player module. The chain is screen-stuck payload, then config log, then
            // player module.
            ScreenStuckPayloadConverter(
                get(
                    clazz = GameConfigLogConverter::class,
                    qualifier = null,
                    parameters = null
                ) as GameConfigLogConverter,
            )
        }.onOptions(null)

        /*
         * Instance definitions
         */

        factory<GamesDestinationPlayerExceptionFactory>(
            definition = ExceptionFactoryDefinition,
        )

        /*
         * Usecase definitions
         */

        factory<CurrentGameWebDebugDataUsecase>(
            definition = CurrentGameWebDebugDefinition,
        )

        // Binds a definition object to the type in angle brackets, so callers must look it up by
        // exactly ReportGamesDestinationPlayerExceptionUsecase.
        factory<ReportGamesDestinationPlayerExceptionUsecase>(
            definition = ReportExceptionDefinition,
        )

        factory<ReportGamesDestinationPlayerLogEventUsecase>(
            definition = ReportLogEventDefinition,
        )

        // Like the exception factory and the other usecases, this object-based definition has no
        // onOptions call after it, unlike the converter definitions above.
        factory<ReportScreenStuckUsecase>(
            definition = ReportScreenStuckDefinition,
        )
    }
}
