package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkEventsListener
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import org.koin.core.parameter.parametersOf

/**
 * Extension function to get `JsPgsdkEventsListener` injected into the webView.
 * It setups a manner for receiving `ReceivableEvents` fired from the game.
 * @param onEventListener: callback to deal with events send by the game
 * running into the WebView.
 */
@Suppress("unused")
public fun WebView.setupGameEventListener(onEventListener: (ReceivableGameEvent) -> Unit) {
    // The page calls this object as `PgsdkEventBridge`. Android exposes it from the next page
    // load, so call this before loading the game.
    addJavascriptInterface(
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<JsPgsdkEventsListener> {
            parametersOf(onEventListener)
        },
        "PgsdkEventBridge",
    )
}

/**
 * Extension function to configure the webView to
 * run Amalia games.
 */
@SuppressLint("SetJavaScriptEnabled")
public fun WebView.setupGameRequiredConfig() {
    // Stops the screen from sleeping while this view is shown.
    keepScreenOn = true
    // Lets the game page use localStorage.
    settings.domStorageEnabled = true
    settings.javaScriptEnabled = true
}

/**
 * Extension function to forward an application `TransmittableGameEvents` to be
 * evaluated by JavaScript into the web-view.
 * @param event: the event to be forwarded to the webView.
 */
public fun WebView.transmitGameEvent(event: TransmittableGameEvent) {
    // Must run on the UI thread; the script's result is ignored.
    evaluateJavascript(
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .get<GameJavascriptProvider>().getPostMessageJs(event),
        null,
    )
}
