/*
 * Builds the payload reported when a game screen seems stuck. It pairs the second screenshot from
 * the verification debug data with a log map. That map holds the game config log entries plus the
 * comparison settings and the measured difference, each written as a string.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData

public class ScreenStuckPayloadConverter(
    private val gameConfigLogConverter: GameConfigLogConverter
) {

    public fun from(
        gameConfig: AmaliaGameConfig,
        screenshotDebugData: AmaliaWebViewScreenshotVerifiedDebugData
    ): ScreenStuckPayload = ScreenStuckPayload(
        image = screenshotDebugData.secondScreenshot,
        log = gameConfigLogConverter.from(gameConfig) + mapOf(
            "compareIntervalMillis" to screenshotDebugData.compareIntervalMillis.toString(),
            "diffThreshold" to screenshotDebugData.diffThreshold.toString(),
            "diff" to screenshotDebugData.diff.toString(),
        )
    )
}
