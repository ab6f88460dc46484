/*
 * Receives PGSDK events through the web view's JavaScript bridge, decodes each one on the IO
 * dispatcher and hands the result to the callback on the main dispatcher.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import android.webkit.JavascriptInterface

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent

internal class JsPgsdkEventsListener(
    private val onReceiveGameEvent: (ReceivableGameEvent) -> Unit,
    private val receivableGameEventMapper: ReceivableGameEventMapper,
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    private val main = CoroutineScope(mainDispatcher)

    @JavascriptInterface
    fun onPgsdkEvent(data: String): Boolean {
        // Launched rather than awaited, so the callback may run after this method has returned.
        main.launch {
            withContext(ioDispatcher) {
                receivableGameEventMapper.toReceivableGameEvent(data)
            }.run { onReceiveGameEvent(this) }
        }
        // Only acknowledges receipt; it doesn't say whether decoding succeeded.
        return true
    }
}
