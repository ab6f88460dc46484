/*
 * Exposes the base URL and brand of the settings' BFF environment, both read once when the
 * provider is constructed.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings

internal class BffEnvironmentProvider(
    settings: AmaliaDestinationGamesDataSettings
) {
    val baseUrl = settings.bffEnvironment.baseUrl
    val brand = settings.bffEnvironment.brand
}
