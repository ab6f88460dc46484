/*
 * Checks a WebView's local storage for a game monitor and reports the findings as a verification
 * result. verify runs three checks in turn: whether DOM storage is enabled in the WebView
 * settings, whether a write, read and remove round trip works in JavaScript, and how many
 * kilobytes the stored keys and values take. Each check signals trouble by throwing
 * LocalStorageVerifierException, which verify catches and collects, so every check still runs and
 * all problems are reported together.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.evaluateJavascriptSuspend
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import okhttp3.internal.toImmutableList

internal class LocalStorageVerifier : WebViewVerifier {
    /**
     * Thrown by the private checks and collected by verify as the reason for a Failure result.
     */
    data class LocalStorageVerifierException(
        override val message: String
    ) : WebViewVerifierException(
        message = message
    )

    companion object {
        /**
         * Upper bound in kilobytes; verify flags only sizes strictly above it.
         */
        private const val MAX_LOCAL_STORAGE_SIZE_KB = 4096.0
    }

    /**
     * Estimates storage use by counting two bytes per character of each key and value. For
     * example, key "a" with value "abc" gives (1 + 3) * 2 = 8 bytes, or 0.0078125 KB.
     */
    private suspend fun checkCurrentSizeInKilobytes(webView: WebView): Double {
        val checkLocalStorageSizeFallbackScript = """
            (function() {
                let totalSize = 0;
            
                for (let key in localStorage) {
                    let value = localStorage[key];
                    let keySize = key.length || 0;
                    let valueSize = value.length || 0;
                    let size = (keySize + valueSize) * 2; // each character is 2 bytes
                    totalSize += size;
                }
            
                return totalSize / 1024; // convert bytes to kilobytes
            })();
            """

        return (webView.evaluateJavascriptSuspend(checkLocalStorageSizeFallbackScript) as String).let { currentSizeInKilobytes ->
            log("LocalStorageVerifier", "Current size of local storage: $currentSizeInKilobytes kilobytes")

            // The lambda throws itself, so a result that does not parse as a number raises
            // LocalStorageVerifierException, which verify catches, rather than
            // IllegalStateException.
            checkNotNull(currentSizeInKilobytes.toDoubleOrNull()) {
                throw LocalStorageVerifierException("Could not determine the current size of local storage: $currentSizeInKilobytes")
            }
        }
    }

    private fun requireDomStorageEnabled(webView: WebView) {
        val localStorageEnabled = webView.settings.domStorageEnabled
        if (localStorageEnabled) {
            log("LocalStorageVerifier", "Local Storage on host is enabled")
        } else if (!localStorageEnabled) {
            throw LocalStorageVerifierException("Local Storage on host is not enabled")
        }
    }

    /**
     * Passes only when the script's result reads as "true". Any other result, including an error
     * message returned from the script's catch block, throws and carries that text in the
     * exception message.
     */
    private suspend fun requireLocalStorageIsOperational(webView: WebView) {
        val runHostFallbackCheck =
            """
            (function() {
                try {
                    // Test DOM storage
                    const testKey = 'mcdpg_host_test';
                    const testValue = 'test123';
                    localStorage.setItem(testKey, testValue);
                    const result = localStorage.getItem(testKey);

                    // Clear local storage on the set data
                    localStorage.removeItem(testKey);

                    return result === testValue;
                } catch (e) {
                    return e.message;
                }
            })();
            """

        val operationalCheckResult = webView.evaluateJavascriptSuspend(runHostFallbackCheck) as String
        // String.toBoolean is true only for "true" in any letter case, so an error message counts
        // as not operational.
        operationalCheckResult.toBoolean()
            .let { localStorageIsOperational ->
                if (!localStorageIsOperational) {
                    throw LocalStorageVerifierException("Local Storage is not operational: $operationalCheckResult")
                }

                log("LocalStorageVerifier", "Local Storage is operational")
            }
    }

    override suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView
    ): AmaliaResult<LocalStorageVerifiedResult> {
        // Exceptions other than LocalStorageVerifierException reach the outer catch, for example a
        // cast failure when the script result is not a String. They become AmaliaResult.Failure
        // instead of a verifier Failure.
        return try {
            val problems = ArrayList<Exception>()

            // Each check has its own try, so one failing check does not stop the later ones.
            val localStorageEnabled = try {
                requireDomStorageEnabled(webView)
                true
            } catch (e: LocalStorageVerifierException) {
                problems.add(e)
                false
            }

            val localStorageIsOperational = try {
                requireLocalStorageIsOperational(webView)
                true
            } catch (e: LocalStorageVerifierException) {
                problems.add(e)
                false
            }

            // A size that cannot be read falls back to 0.0, so the limit check below does not add
            // a second problem for it.
            val currentSizeInKilobytes = try {
                checkCurrentSizeInKilobytes(webView)
            } catch (e: LocalStorageVerifierException) {
                problems.add(e)
                0.0
            }

            if (currentSizeInKilobytes > MAX_LOCAL_STORAGE_SIZE_KB) {
                problems.add(
                    LocalStorageVerifierException(
                        "Local Storage is getting full, over $MAX_LOCAL_STORAGE_SIZE_KB KB: ${String.format(
                            Locale.ROOT,
                            "%.2f",
                            currentSizeInKilobytes
                        )} KB"
                    )
                )
            }

            val localStorageVerifiedResult = LocalStorageVerifiedResult.Result(
                localStorageEnabled = localStorageEnabled,
                localStorageIsOperational = localStorageIsOperational,
                currentSizeInKilobytes = currentSizeInKilobytes,
                maxLocalStorageSizeKB = MAX_LOCAL_STORAGE_SIZE_KB
            )

            // Problems found by the checks still give AmaliaResult.Success, holding a Failure that
            // lists them. An empty problem list gives Success.
            AmaliaResult.Success(
                if (problems.isEmpty()) {
                    LocalStorageVerifiedResult.Success(
                        result = localStorageVerifiedResult
                    )
                } else {
                    LocalStorageVerifiedResult.Failure(
                        result = localStorageVerifiedResult,
                        exceptions = problems.toImmutableList()
                    )
                }
            )
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation is not reported as a verification failure.
            if (e is CancellationException) throw e
            AmaliaResult.Failure(e)
        }
    }
}
