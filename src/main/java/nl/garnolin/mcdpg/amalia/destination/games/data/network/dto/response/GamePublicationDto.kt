/*
 * JSON of one playable publication with its URL, start parameters and feature flags. Every field
 * with a default may be absent, and startParams stays raw JSON.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class GamePublicationDto(
    val publicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val title: String,
    val url: String,
    val shareUrl: String = "",
    val icon: ImageDto? = null,
    val isPremium: Boolean = false,
    val orientation: Orientation = Orientation.Portrait,
    val startParams: JsonObject = JsonObject(emptyMap()),
    val isPrerollAdsEnabled: Boolean = false,
    val isProgressStateSupported: Boolean = false,
    val isScreenshotVerificationSupported: Boolean = false,
    val isLegacyCompletedSuccessEnabled: Boolean = false,
    val adtagVariables: AdtagVariables = AdtagVariables(),
) {
    /**
     * Decoded by constant name, so the JSON must carry Portrait or Landscape.
     */
    @Serializable
    enum class Orientation { Portrait, Landscape }

    /**
     * Ad tag values; gamePublisher defaults to an empty string.
     */
    @Serializable
    data class AdtagVariables(val gamePublisher: String = "")
}
