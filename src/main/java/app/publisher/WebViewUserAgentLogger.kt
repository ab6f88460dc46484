/*
 * Builds the error-level log message recorded when reading the WebView user agent fails and the
 * system user agent is used instead.
 */
package app.publisher

import android.util.Log
import com.criteo.publisher.logging.LogMessage

object WebViewUserAgentLogger {

    @JvmStatic
    fun createUserAgentErrorLog(throwable: Throwable): LogMessage {
        return LogMessage(
            Log.ERROR,
            "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
            throwable,
            "onErrorGettingWebViewUserAgent",
        )
    }
}
