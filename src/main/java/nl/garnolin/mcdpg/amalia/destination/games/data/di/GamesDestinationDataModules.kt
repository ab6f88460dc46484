package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val networkModule: Module = module {
    factoryOf(::BffEnvironmentProvider)
    factoryOf(::GamesDestinationBffBrandHeaderInterceptor)

    // Qualified so this client, which adds the games brand header, stays apart from any
    // unqualified AmaliaBffHttpClient binding; a lookup must pass this same qualifier to get it.
    factory<AmaliaBffHttpClient>(
        qualifier = AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient
    ) {
        AmaliaBffHttpClient(get<GamesDestinationBffBrandHeaderInterceptor>())
    }

    factory<GamesDestinationBffApi> {
        GamesDestinationBffApi(
            get<AmaliaBffHttpClient>(qualifier = AmaliaKoinQualifierDestinationGamesData.gamesDestinationBffHttpClient)
        )
    }

    // Endpoint groups are inner classes of the API and share its instance
    factory<GamesDestinationBffApi.Destination> {
        // Being factories, each resolution here builds a new API and a new HTTP client under it.
        get<GamesDestinationBffApi>().Destination()
    }
    factory<GamesDestinationBffApi.Publication> {
        get<GamesDestinationBffApi>().Publication()
    }
    factory<GamesDestinationBffApi.News> {
        get<GamesDestinationBffApi>().News()
    }
    factory<GamesDestinationBffApi.Logs> {
        get<GamesDestinationBffApi>().Logs()
    }
    factory<GamesDestinationBffApi.DynamicTouchPoints> {
        get<GamesDestinationBffApi>().DynamicTouchPoints()
    }

    factoryOf(::MultiPartDataConverter)
}

val reportingModule: Module = module {
    factoryOf(::ReportThrowableInCrashlyticsUsecase)
    factoryOf(::ReportThrowableToBffUsecase)
    factoryOf(::ReportImageToBffUsecase)
}
