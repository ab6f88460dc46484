package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

import android.graphics.Bitmap

/**
 * How the screenshot check went: the share of pixels that changed between two screenshots taken
 * [compareIntervalMillis] apart, against the threshold, and the second screenshot.
 */
public data class AmaliaWebViewScreenshotVerifiedDebugData(
    val compareIntervalMillis: Int,
    val diffThreshold: Float,
    val diff: Float,
    val secondScreenshot: Bitmap,
)
