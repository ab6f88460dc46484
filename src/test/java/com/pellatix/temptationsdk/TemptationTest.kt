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
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TemptationTest {

    companion object {
        // Temptation is one instance per process, so its stand-in server is one for all tests.
        private val requests = mutableListOf<String>()
        private val server by lazy { HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/resolve") { exchange ->
                requests += exchange.requestURI.query
                val (code, body) = when {
                    exchange.requestHeaders.getFirst("X-API-Key") != "key" -> 401 to "{}"
                    exchange.requestURI.query.contains("contentId=native") ->
                        200 to """{"payWalls":[{"template":{"id":"n","position":"POPUP","json":"{}"}}]}"""
                    else -> 200 to """{"reducedContent":true,"payWalls":[{"template":{"id":"w1","position":"OVERLAY","scrollable":false,"html":"<p>pay</p>"}}]}"""
                }
                exchange.sendResponseHeaders(code, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        } }
    }

    private val temptation = Temptation.getInstance(
        TemptationInitBundle(RuntimeEnvironment.getApplication(), "http://localhost:${server.address.port}")
    )

    private fun request(id: String, apiKey: String = "key") =
        ResolveRequest("zone", apiKey, "sub-1", id, ContentType.ARTICLE, false, Appearance.LIGHT, PreferredTemplateType.HTML, null)

    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun resolve(id: String, apiKey: String = "key"): Any {
        var outcome: Any? = null
        temptation.resolve(request(id, apiKey), object : ResolveDelegate {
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
        var result: Result<ResolveResponse>? = null
        GlobalScope.launch(Dispatchers.Unconfined) { result = resolver.getWallTemplateFlow(request("article-1")).first() }
        awaitMain { result != null }

        val response = result!!.getOrThrow()
        assertTrue(response.reducedContent)
        val wall = response.payWalls.single()
        assertEquals(Position.OVERLAY, wall.position)
        assertTrue(requests.last().contains("contentType=ARTICLE") && requests.last().contains("subscriberId=sub-1"))

        val bridge = shadowOf(wall.view.getChildAt(0) as WebView).getJavascriptInterface("temptationJSAndroidBridge")
        bridge.javaClass.getMethod("postMessage", String::class.java, String::class.java)
            .invoke(bridge, "temptationActionHandler", """{"type":"startSubscription","url":"https://shop.example/buy"}""")

        assertEquals(ActionType.startSubscription, actions.single().type)
        assertEquals("https://shop.example/buy", actions.single().url)
    }

    @Test
    fun refusedKeyAndUndrawableTemplateFailTheResolve() {
        assertEquals(SdkErrorType.HTTP_ERROR, resolve("article-1", apiKey = "wrong"))
        assertEquals(SdkErrorType.TEMPLATE_ERROR, resolve("native"))
    }
}
