/*
 * WebView that loads an HtmlTemplate's HTML as its only page and exposes a JavaScript bridge
 * through which the page posts handler/message pairs. Action-handler messages are parsed by
 * MessageParser and passed to actionDelegate, and datalayer messages go to analyticsDelegate.
 * Null, unparseable or unknown messages are only logged. After each page load, custom fonts are
 * handed to the page through temptation.addCustomFonts. The scrollable flag, set by loadTemplate,
 * gates computeScroll, overScrollBy, scrollBy and scrollTo, so while it is false these do nothing.
 */
package com.pellatix.temptationsdk.viewEngine.html

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogI
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate

/**
 * Webview that renders the Javascript paywall.
 */
internal class PaywallWebView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var scrollable: Boolean = true
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Delegate that receives parsed analytics events, coming from the paywall via JS messages.
     */
    var analyticsDelegate: AnalyticsDelegate? = null

    /**
     * Delegate that receives parsed action events, coming from the paywall via JS messages.
     */
    var actionDelegate: ActionDelegate? = null

    /**
     * See [MessageParser].
     */
    private val messageParser: MessageParser = MessageParser()

    init {
        // Returning true from both overloads cancels every navigation the page starts, keeping the
        // loaded template in place.
        webViewClient = object : WebViewClient() {
            // The loaded template stays the only page in this view, so other pages never reach
            // the bridge through top-level navigation.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return true
            }

            // Runs after each finished load and assumes the page defines a global temptation
            // object. The empty callback discards the script's result.
            override fun onPageFinished(view: WebView?, url: String?) {
                evaluateJavascript("temptation.addCustomFonts(${CustomFonts.jsonString()})") {}
            }
        }
        loadSettings()
        // The bridge is registered in init, before any template is loaded, because injected
        // objects only become visible to pages loaded after the call.
        loadJsBridge()
    }

    // Called from the bridge lambda on the WebView's JavaScript bridge thread, not the main
    // thread, so both delegates are invoked on that thread.
    private fun handleJsMessage(
        handler: String,
        message: String
    ) {
        val logger: LogDogI? = LogDog.logger
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, null, "Received from handler: $handler, message $message", null, LogDogLevel.Debug)
        }

        when (handler) {
            HANDLER_ACTION -> {
                val parsedAction = messageParser.parseAction(message)
                if (parsedAction == null) {
                    val actionLogger: LogDogI? = LogDog.logger
                    if (actionLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(actionLogger, null, "Failed to parse action with content $message", null, LogDogLevel.Debug)
                    }
                    return
                }
                // If no actionDelegate is set, the parsed action is dropped without logging.
                actionDelegate?.onActionEvent(parsedAction)
                return
            }
            HANDLER_DATALAYER -> {
                val event = messageParser.parseAnalytics(message)
                if (event == null) {
                    val eventLogger: LogDogI? = LogDog.logger
                    if (eventLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                        LogDog.log(eventLogger, null, "Failed to parse event with content $message", null, LogDogLevel.Debug)
                    }
                    return
                }
                // Each datalayer message yields exactly one event, wrapped in a single-element
                // array.
                analyticsDelegate?.onAnalyticsEvent(
                    arrayOf(event)
                )
                return
            }
            else -> {
                val otherLogger: LogDogI? = LogDog.logger
                if (otherLogger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                    LogDog.log(
                        otherLogger,
                        null,
                        "Received a message that does not fit any handler: $handler",
                        null,
                        LogDogLevel.Info
                    )
                }
            }
        }
    }

    /**
     * The communication between the native code and the Javascript paywall goes through this bridge.
     */
    private fun loadJsBridge() {
        // The name passed below is the global object the page's scripts call postMessage on.
        addJavascriptInterface(
            PaywallJSInterface(
                messageHandler = { handler: String, message: String? ->
                    try {
                        // A null message arrives when PaywallJSInterface received the string
                        // "undefined". It is logged at Info level and not dispatched to either
                        // handler.
                        if (message == null) {
                            val logger: LogDogI? = LogDog.logger
                            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                                LogDog.log(
                                    logger,
                                    null,
                                    "Received a js message on $handler with null message",
                                    null,
                                    LogDogLevel.Info
                                )
                            }
                        } else {
                            handleJsMessage(handler, message)
                        }
                    } catch (e: Exception) {
                        // Exceptions from parsing or from a delegate end here and are logged at
                        // Error level, so they do not propagate back into the bridge call.
                        val logger: LogDogI? = LogDog.logger
                        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                            LogDog.log(logger, null, e, null, LogDogLevel.Error)
                        }
                    }
                }
            ),
            "temptationJSAndroidBridge"
        )
    }

    private fun loadSettings() {
        // Without JavaScript, neither the template's scripts, the bridge calls nor the
        // evaluateJavascript calls in this class would run.
        settings.javaScriptEnabled = true
    }

    // Skipping super while not scrollable means pending scroller offsets, such as those from a
    // fling, are never applied.
    override fun computeScroll() {
        if (scrollable) {
            super.computeScroll()
        }
    }

    fun getScrollHeight(callback: (Int?) -> Unit) {
        // The result comes back JSON-encoded, so "812" becomes 812, while "null", a quoted string
        // or a decimal such as "12.5" gives null.
        evaluateJavascript("temptation.getTemplateHeight()") {
            callback.invoke(it.toIntOrNull())
        }
    }

    fun loadTemplate(template: HtmlTemplate) {
        // The flag is set before loading so the new template's scroll setting already applies
        // while its page renders.
        scrollable = template.scrollable
        // With a null base URL and a null history URL, WebView treats the page as loaded from
        // about:blank.
        loadDataWithBaseURL(
            null,
            template.html,
            "text/html; charset=utf-8",
            "utf-8",
            null
        )
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // With scrolling disabled, super is skipped, so no scroll is applied, and false reports
        // that nothing was clamped to an over-scroll edge.
        return if (scrollable) {
            super.overScrollBy(
                deltaX,
                deltaY,
                scrollX,
                scrollY,
                scrollRangeX,
                scrollRangeY,
                maxOverScrollX,
                maxOverScrollY,
                isTouchEvent
            )
        } else {
            false
        }
    }

    override fun scrollBy(
        x: Int,
        y: Int
    ) {
        // Programmatic scroll requests are ignored while scrollable is false; scrollTo below
        // follows the same rule.
        if (scrollable) {
            super.scrollBy(x, y)
        }
    }

    override fun scrollTo(
        x: Int,
        y: Int
    ) {
        if (scrollable) {
            super.scrollTo(x, y)
        }
    }

    companion object {
        /**
         * These names must equal the handler strings the page passes to postMessage; any other
         * value falls into the else branch and is only logged.
         */
        private const val HANDLER_ACTION = "temptationActionHandler"
        private const val HANDLER_DATALAYER = "temptationDataLayerHandler"
    }
}
