/*
 * verify takes the first screenshot on the main dispatcher, waits on the IO dispatcher and takes
 * the second on the main dispatcher again. It then counts the differing pixels on the IO
 * dispatcher. Both the passing and the failing comparison come back inside AmaliaResult.Success.
 * AmaliaResult.Failure means the check did not run, either because the settings forbid it or
 * because taking or comparing the screenshots threw. Cancellation is rethrown.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.graphics.Bitmap
import android.graphics.Canvas
import android.webkit.WebView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Tells a game that is stuck on its first screen: two screenshots of the loaded page, taken
 * COMPARE_INTERVAL_MILLIS apart, that differ in less than DIFF_THRESHOLD of their pixels.
 */
internal class ScreenshotVerifier(
    private val debugBitmapLogger: ((String, Bitmap) -> Unit)?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : WebViewVerifier {

    class ScreenshotVerifierException(override val message: String) : WebViewVerifierException(message)

    companion object {
        private const val COMPARE_INTERVAL_MILLIS = 3000
        private const val DIFF_THRESHOLD = 0.01f
    }

    /**
     * createBitmap rejects zero sizes, so a view with no width or height still gets a 1 by 1
     * bitmap. The view then draws itself into it through a Canvas.
     */
    private fun WebView.screenshot(): Bitmap =
        Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            .also { draw(Canvas(it)) }

    /**
     * The share of pixels that differ between the two screenshots.
     */
    private fun diff(first: Bitmap, second: Bitmap): Float {
        // Screenshots of different sizes, as after a resize between the two, count as fully
        // changed.
        if (first.width != second.width || first.height != second.height) return 1f
        val size = first.width * first.height
        val firstPixels = IntArray(size).also { first.getPixels(it, 0, first.width, 0, 0, first.width, first.height) }
        val secondPixels = IntArray(size).also { second.getPixels(it, 0, second.width, 0, 0, second.width, second.height) }
        // Example: a 100 by 100 screenshot with 150 changed pixels gives 150 / 10000 = 0.015,
        // which is above the 0.01 threshold.
        return firstPixels.indices.count { firstPixels[it] != secondPixels[it] }.toFloat() / size
    }

    override suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView
    ): AmaliaResult<ScreenshotVerifiedResult> {
        // A refusal is a failure of the check itself, not a finding about the page.
        if (!monitorSettings.canVerifyScreenshots) {
            return AmaliaResult.Failure(ScreenshotVerifierException("Screenshots may not be verified for this game"))
        }
        return try {
            val first = withContext(mainDispatcher) { webView.screenshot() }
            // delay only suspends; the dispatcher decides where the coroutine resumes.
            withContext(ioDispatcher) { delay(COMPARE_INTERVAL_MILLIS.toLong()) }
            val second = withContext(mainDispatcher) { webView.screenshot() }
            debugBitmapLogger?.invoke("first", first)
            debugBitmapLogger?.invoke("second", second)
            val diff = withContext(ioDispatcher) { diff(first, second) }
            val result = ScreenshotVerifiedResult.Result(COMPARE_INTERVAL_MILLIS, DIFF_THRESHOLD, diff, second)
            AmaliaResult.Success(
                if (diff >= DIFF_THRESHOLD) {
                    ScreenshotVerifiedResult.Success(result)
                } else {
                    ScreenshotVerifiedResult.Failure(result, ScreenshotVerifierException("The game page did not change in $COMPARE_INTERVAL_MILLIS ms"))
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }
}
