/*
 * Builds the JS bridge and the JavaScript provider from the same polymorphic JSON given by the
 * factory. Incoming page events and outgoing app events therefore both use the action field as
 * their type key.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PgsdkEventBridgeTest {

    @Test
    fun pageEventsAreReadAndAppEventsPostedByTheirActionKey() {
        val json = JsPgsdkJsonSerialFormatFactory().getPolymorphicJson()
        val received = mutableListOf<ReceivableGameEvent>()
        // The Unconfined dispatchers run the parsing and the callback at once on the calling
        // thread. That way received is already filled when onPgsdkEvent returns.
        val bridge = JsPgsdkEventsListener(received::add, ReceivableGameEventMapper(json), Dispatchers.Unconfined, Dispatchers.Unconfined)
        val javascript = GameJavascriptProvider(TransmittableGameEventMapper(json))

        // The unexpected extra field is expected to be ignored, and the unknown action "dance"
        // maps to Unknown without failing.
        bridge.onPgsdkEvent("""{"action":"gameResult","value":"120","unit":"Points","rank":"3","extra":1}""")
        bridge.onPgsdkEvent("""{"action":"dance"}""")
        val init = javascript.getPostMessageJs(TransmittableGameEvent.InitGame(buildJsonObject { put("appId", "device-1") }))
        val hostInfo = javascript.getPostMessageJs(TransmittableGameEvent.HostInfo(isDark = true))

        assertEquals(listOf(ReceivableGameEvent.GameResult("120", "Points", "3"), ReceivableGameEvent.Unknown), received)
        // Each outgoing event becomes one flat object with its action key first, wrapped in a
        // window.postMessage call.
        assertEquals("""window.postMessage({"action":"initGame","appId":"device-1"})""", init.trim())
        assertEquals("""window.postMessage({"action":"hostInfo","isDark":true})""", hostInfo.trim())
    }
}
