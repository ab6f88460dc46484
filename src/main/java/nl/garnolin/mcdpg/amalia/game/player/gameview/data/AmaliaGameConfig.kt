package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import kotlinx.serialization.json.JsonObject

/**
 * Everything the game container needs to play one game session.
 *
 * @property gameStartParams handed to the game page when it starts.
 * @property completedSuccess the success screen of a legacy game, or null when the game shows its own.
 */
public data class AmaliaGameConfig(
    val sessionId: String,
    val meta: GameMetadata,
    val gameStartParams: JsonObject,
    val deviceId: String,
    val isPrerollAdsEnabled: Boolean,
    val share: Share,
    val orientation: Orientation,
    val monitorSettings: MonitorSettings,
    val completedSuccess: CompletedSuccessData?,
) {
    public data class GameMetadata(
        val id: String,
        val title: String,
        val url: String,
        val gigyaUrl: String,
        val publisher: String,
        val thumbnailUrl: String?,
    )

    public data class Share(
        val title: String,
        val url: String,
    )

    public enum class Orientation {
        Portrait,
        Landscape,
    }

    public data class MonitorSettings(
        val canVerifyScreenshots: Boolean,
    )

    public data class CompletedSuccessData(
        val title: String,
        val subtitle: String,
        val iconImage: AmaliaImageResource,
        val closeText: String,
    )
}
