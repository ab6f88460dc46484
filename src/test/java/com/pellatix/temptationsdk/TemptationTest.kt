/*
 * Exercises the paywall resolve against answer files served by StandInServer. serve writes or
 * deletes the answer under both host folders, so the test works whichever base URL a request uses.
 * Resolve results arrive through callbacks on the main looper. awaitMain therefore idles that
 * looper until a result is seen, and the test thread waits on it. One test follows the app's
 * resolver flow to a paywall WebView and fires its JavaScript bridge to check that the action
 * reaches the app's handler. The other maps a missing answer and a template it cannot draw to
 * their error types.
 */
package com.pellatix.temptationsdk

import android.os.Looper
import android.webkit.WebView
import app.action.ActionHandler
import app.paywall.TemptationResolver
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.model.Appearance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class TemptationTest {

    @get:Rule val data = StandInServer()

    @Before
    fun pointAtStandIn() {
        // Started before each test, yet serve can change the files afterwards: the second test
        // swaps answers between two resolves on the same running server.
        data.start()
    }

    /** The paywall API's answer, served by the stand-in for either base URL that the app uses. */
    private fun serve(json: String?) = listOf("paywall.api.example", "temptation.api.example").forEach {
        val file = data.root.resolve("$it/resolve.json")
        // null deletes the file so the next request finds no answer; mkdirs is needed the first
        // time a host folder is written.
        if (json == null) file.delete() else file.apply { parentFile.mkdirs() }.writeText(json)
    }

    /**
     * Built in a field initializer, so it runs for each test instance.
     */
    private val temptation = Temptation.getInstance(
        TemptationInitBundle(RuntimeEnvironment.getApplication(), "https://paywall.api.example")
    )

    private fun request(id: String) =
        ResolveRequest("zone", "key", "sub-1", id, ContentType.ARTICLE, false, Appearance.LIGHT, PreferredTemplateType.HTML, null)

    /**
     * Polls for up to 10 seconds. Each round runs the main looper's queued work, then sleeps 10 ms
     * so background threads can progress. On timeout it just returns, and resolve's outcome!! then
     * throws.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The delegate stores either the response or the error type, so callers compare the returned
     * value against a ResolveResponse or an SdkErrorType.
     */
    private fun resolve(id: String): Any {
        var outcome: Any? = null
        temptation.resolve(request(id), object : ResolveDelegate {
            override fun success(resolveResponse: ResolveResponse) { outcome = resolveResponse }
            override fun error(sdkErrorType: SdkErrorType, error: Exception) { outcome = sdkErrorType }
        })
        awaitMain { outcome != null }
        return outcome!!
    }

    @Test
    fun paidArticleGetsItsPaywallViewWhoseActionsReachTheAppsHandler() {
        val actions = mutableListOf<Action>()
        val resolver = TemptationResolver(RuntimeEnvironment.getApplication(), object : ActionHandler {
            override fun handle(action: Action) { actions += action }
        })
        serve("""{"reducedContent":true,"payWalls":[{"template":{"id":"w1","position":"OVERLAY","scrollable":false,"html":"<p>pay</p>"}}]}""")
        var result: Result<ResolveResponse>? = null
        // Unconfined runs the coroutine on this thread until it first suspends. first() takes one
        // emission, and a failure wrapped in the Result is rethrown by getOrThrow below.
        GlobalScope.launch(Dispatchers.Unconfined) { result = resolver.getWallTemplateFlow(request("article-1")).first() }
        awaitMain { result != null }

        val response = result!!.getOrThrow()
        assertTrue(response.reducedContent)
        val wall = response.payWalls.single()
        assertEquals(Position.OVERLAY, wall.position)

        // The WebView is the first child of the wall's view, and the bridge is fetched under the
        // name the page script calls.
        val bridge = shadowOf(wall.view.getChildAt(0) as WebView).getJavascriptInterface("temptationJSAndroidBridge")
        // Reflection calls postMessage as the page would. The assertions read the handler's list
        // straight after, with no looper idling, so the action is recorded by the time the call
        // returns.
        bridge.javaClass.getMethod("postMessage", String::class.java, String::class.java)
            .invoke(bridge, "temptationActionHandler", """{"type":"startSubscription","url":"https://shop.example/buy"}""")

        assertEquals(ActionType.startSubscription, actions.single().type)
        assertEquals("https://shop.example/buy", actions.single().url)
    }

    @Test
    fun missingAnswerAndUndrawableTemplateFailTheResolve() {
        serve(null)
        assertEquals(SdkErrorType.HTTP_ERROR, resolve("article-1"))
        // A POPUP template that carries only JSON and no HTML is what yields TEMPLATE_ERROR here.
        serve("""{"payWalls":[{"template":{"id":"n","position":"POPUP","json":"{}"}}]}""")
        assertEquals(SdkErrorType.TEMPLATE_ERROR, resolve("article-1"))
    }
}
