/*
 * Builds the games destination BFF API object from a qualified AmaliaBffHttpClient and a
 * MultiPartDataConverter, both resolved from the Koin scope. Unlike the factories that return
 * Any?, it declares GamesDestinationBffApi as its result type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GamesDestinationBffApiDefinition : (Scope, ParametersHolder) -> GamesDestinationBffApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesDestinationBffApi =
        GamesDestinationBffApi(
            bffHttpClient = scope.get<AmaliaBffHttpClient>(
                AmaliaKoinQualifierGamesDestinationData.bffHttpClient
            ),
            multiPartDataConverter = scope.get<MultiPartDataConverter>()
        )
}
