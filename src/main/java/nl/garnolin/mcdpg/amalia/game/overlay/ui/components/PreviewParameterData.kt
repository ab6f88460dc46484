/*
 * Fixed sample data for the overlay's Compose previews.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/**
 * The game that the overlay's previews show.
 */
internal object PreviewParameterData {
    /**
     * A portrait game with no preroll ads, empty start params, screenshot checks off and no
     * success screen, so previews need no loaded game or user.
     */
    val amaliaGameConfig = AmaliaGameConfig(
        sessionId = "preview",
        meta = AmaliaGameConfig.GameMetadata(
            id = "preview",
            title = "Puzzle",
            url = "https://games.example/preview",
            gigyaUrl = "https://games.example/preview",
            publisher = "preview",
            thumbnailUrl = null,
        ),
        gameStartParams = JsonObject(emptyMap()),
        deviceId = "preview",
        isPrerollAdsEnabled = false,
        share = AmaliaGameConfig.Share(title = "Puzzle", url = "https://games.example/preview"),
        orientation = AmaliaGameConfig.Orientation.Portrait,
        monitorSettings = AmaliaGameConfig.MonitorSettings(canVerifyScreenshots = false),
        completedSuccess = null,
    )
}
