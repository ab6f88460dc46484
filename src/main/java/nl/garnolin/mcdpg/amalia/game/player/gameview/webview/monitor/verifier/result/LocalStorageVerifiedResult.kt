/*
 * Reports the local storage check as Success or Failure. Both carry the measured Result, and
 * Failure also lists its exceptions. Sizes are kilobytes held as Double.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

internal sealed class LocalStorageVerifiedResult(open val result: Result) : WebViewVerifierResult {
    data class Success(override val result: Result) : LocalStorageVerifiedResult(result)
    data class Failure(override val result: Result, val exceptions: List<Exception>) : LocalStorageVerifiedResult(result)

    data class Result(
        val localStorageEnabled: Boolean,
        val localStorageIsOperational: Boolean,
        val currentSizeInKilobytes: Double,
        val maxLocalStorageSizeKB: Double
    )
}
