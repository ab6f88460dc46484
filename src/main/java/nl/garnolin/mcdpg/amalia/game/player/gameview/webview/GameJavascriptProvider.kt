/*
 * Builds the JavaScript strings injected into the game page. One is a shim that defines
 * window.ReactNativeWebView.postMessage so each message is forwarded, as a string, to the native
 * PgsdkEventBridge interface. The other delivers a native event into the page through
 * window.postMessage.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class GameJavascriptProvider(private val transmittableGameEventMapper: TransmittableGameEventMapper) {
    val subscribePostMessage = GameJavascriptProvider.jsSubscribePostMessage

    /**
     * The mapper's payload is inserted verbatim as the argument, so toJsPayload must return a
     * valid JS expression.
     */
    fun getPostMessageJs(event: TransmittableGameEvent) = """
            window.postMessage(${transmittableGameEventMapper.toJsPayload(event)})  
        """.trimIndent()

    internal companion object {
        // The shim calls the native side by this name, so the JavaScript interface must be
        // registered under it.
        const val INTERFACE_NAME = "PgsdkEventBridge"
        private val jsSubscribePostMessage = """
                window.ReactNativeWebView = {
                  postMessage: function(data) {
                    ${INTERFACE_NAME}.onPgsdkEvent(String(data));
                  }
                };
            """.trimIndent()
    }
}
