package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.serialization.json.JsonObject

/**
 * One playable edition of a game (a day's puzzle, a variant's level): where its page is, how it
 * is shared and played, and the values that tracking and ads take from it.
 */
data class GamePublication(
    val publicationId: String,
    val gameId: String,
    val gameVariantId: String,
    val title: String,
    val url: String,
    val shareUrl: String,
    val icon: Image,
    val isPremium: Boolean,
    val orientation: Orientation,
    val startParams: JsonObject,
    val isPrerollAdsEnabled: Boolean,
    val isProgressStateSupported: Boolean,
    val isScreenshotVerificationSupported: Boolean,
    val isLegacyCompletedSuccessEnabled: Boolean,
    val adtagVariables: AdtagVariables,
    val trackingVariables: TrackingVariables,
) {
    enum class Orientation { Portrait, Landscape }

    data class AdtagVariables(val gamePublisher: String)

    data class TrackingVariables(val gamePublicationId: String, val gameVariantId: String, val gameId: String)
}
