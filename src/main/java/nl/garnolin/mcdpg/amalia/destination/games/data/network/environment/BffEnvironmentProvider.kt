package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

import app.config.serverUrl
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings

internal class BffEnvironmentProvider(
    settings: AmaliaDestinationGamesDataSettings
) {
    /**
     * Both values are read once when this provider is built, so later changes to the settings are
     * not picked up. The URL follows the app.server setting (app.config.serverUrl), as the SDK's
     * other server URLs do.
     */
    val baseUrl = serverUrl(settings.bffEnvironment.baseUrl)
    val brand = settings.bffEnvironment.brand
}
