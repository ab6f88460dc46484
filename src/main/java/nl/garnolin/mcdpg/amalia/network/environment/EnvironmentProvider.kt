/*
 * Maps network settings to base URLs for each service. Each lazy property picks the production or
 * acceptance host on its first read and keeps it; omny is a fixed value.
 */
package nl.garnolin.mcdpg.amalia.network.environment

import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings

internal class EnvironmentProvider(
    settings: AmaliaNetworkSettings
) {
    /**
     * The when has no else, so adding an environment value stops compilation here until that value
     * is mapped.
     */
    val mcWorld: String by lazy {
        when (settings.apiEnvironment) {
            AmaliaEnvironment.Production -> "https://api.video-platform.example"
            AmaliaEnvironment.Acceptance -> "https://api-preview.video-platform.example"
        }
    }

    val mcGames: String by lazy {
        when (settings.apiEnvironment) {
            AmaliaEnvironment.Production -> "https://api.puzzle-service.example"
            AmaliaEnvironment.Acceptance -> "https://api.puzzle-service-preview.example"
        }
    }

    /**
     * Advertising and tts switch on adsEnvironment, so ad hosts can use acceptance while the API
     * hosts stay on production.
     */
    val advertising: String by lazy {
        when (settings.adsEnvironment) {
            AmaliaEnvironment.Production -> "https://advertising-module.api.content-cloud.example"
            AmaliaEnvironment.Acceptance -> "https://advertising-module-nonprod.api.content-cloud.example"
        }
    }

    val tts: String by lazy {
        when (settings.adsEnvironment) {
            AmaliaEnvironment.Production -> "https://tts.api.content-cloud.example"
            AmaliaEnvironment.Acceptance -> "https://tts-test.api.content-cloud.example"
        }
    }

    val omny: String = "https://omny.fm/api/orgs"
}
