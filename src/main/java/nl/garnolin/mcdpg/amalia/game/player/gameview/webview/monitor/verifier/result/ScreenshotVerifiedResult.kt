/*
 * Represents the outcome of a screenshot comparison as a sealed success-or-failure pair, each
 * carrying the same measured comparison data.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

import android.graphics.Bitmap

internal sealed class ScreenshotVerifiedResult(open val result: Result) : WebViewVerifierResult {
    data class Success(override val result: Result) : ScreenshotVerifiedResult(result)
    /**
     * Carries the same measurement data as Success, plus an exception.
     */
    data class Failure(override val result: Result, val exception: WebViewVerifierException) : ScreenshotVerifiedResult(result)

    data class Result(
        val compareIntervalMillis: Int,
        val diffThreshold: Float,
        val diff: Float,
        val secondScreenshot: Bitmap
    )
}
