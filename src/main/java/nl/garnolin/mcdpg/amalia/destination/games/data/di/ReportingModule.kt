/*
 * Registers the reporting graph in the Koin module passed to it. Three use cases are bound through
 * constructor references with factoryOf. ReportMapToBffUsecase is built by hand from
 * GamesLogsRepository and AmaliaDefaultLogDataProvider. AmaliaGamesDestinationReporting is
 * composed from all four. Every definition is a factory, so each resolution creates new instances
 * down the chain.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import nl.garnolin.mcdpg.amalia.util.platform.logging.data.AmaliaDefaultLogDataProvider

internal object ReportingModule : (Module) -> Unit {
    @Suppress("LongMethod")
    override fun invoke(module: Module) {
        // ReportThrowableInCrashlyticsUsecase
        module.factoryOf(::ReportThrowableInCrashlyticsUsecase)

        // ReportThrowableToBffUsecase
        module.factoryOf(::ReportThrowableToBffUsecase)

        // ReportImageToBffUsecase
        module.factoryOf(::ReportImageToBffUsecase)

        // ReportMapToBffUsecase
        module.factory {
            // Wired with an explicit lambda rather than factoryOf, so each of the two dependencies
            // is resolved by type inside the module's scope.
            ReportMapToBffUsecase(
                get<GamesLogsRepository>(),
                get<AmaliaDefaultLogDataProvider>()
            )
        }

        // AmaliaGamesDestinationReporting
        module.factory {
            // Resolving this pulls all four reporting use cases from the definitions above, so
            // each must be registered. Their order inside invoke does not matter, because Koin
            // runs these lambdas only when get is called.
            AmaliaGamesDestinationReporting(
                get<ReportThrowableInCrashlyticsUsecase>(),
                get<ReportThrowableToBffUsecase>(),
                get<ReportImageToBffUsecase>(),
                get<ReportMapToBffUsecase>()
            )
        }
    }
}
