/*
 * Tests two paywall paths. The first serves article a1 with its paywall flag set and a resolve
 * answer holding one overlay template, opens the article screen, and polls for the temptation
 * bottom sheet under its fragment tag. The second runs a local HTTP server as the paywall API,
 * which records each request's query. It resolves a1 through PaywallResolver before and after a
 * login via the app's AuthenticationService, then checks the subscriber id in the query and the
 * video player's authorisation for authenticated and subscribed content. The login is undone and
 * the server stopped in finally.
 */
package com.pritefen.paywall

import android.app.Activity
import androidx.core.os.bundleOf
import app.authentication.AuthenticationService
import be.pellatix.android.news.mobile7sur7.R
import com.pellatix.temptationsdk.data.model.ContentType
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGVideoAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import temptation.PaywallResolver
import temptation.TemptationBottomSheet

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PaywallTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aPaidArticleShowsThePaywallToAReaderWhoHasNotPaid() {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        val article = data.root.resolve("mobileapi.news.example/mobile/articles/a1.json")
        // The sample article has hasPaywall false; replacing that exact text, spacing included,
        // sets it to true, and if the served text differs the replace changes nothing.
        article.writeText(article.readText().replace("\"hasPaywall\": false", "\"hasPaywall\": true"))
        data.root.resolve("paywall.api.example/resolve.json")
            .writeText("""{"reducedContent":true,"payWalls":[{"template":{"id":"w1","position":"OVERLAY","scrollable":false,"html":"<p>Subscribe</p>"}}]}""")
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The article pager gets a one-item list with that item selected.
        activity.navController.navigate(R.id.article_screen, bundleOf("articleIds" to arrayOf("a1"), "selectedArticleId" to "a1"))

        // Polls for up to 20 s of real time, draining the main looper every 50 ms, until a
        // fragment is added under the tag temptation_overlay.
        val end = System.currentTimeMillis() + 20_000
        while (activity.supportFragmentManager.findFragmentByTag("temptation_overlay") == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("temptation_overlay") is TemptationBottomSheet)
    }

    @Test
    fun aLoginThroughTheSignInStandInReachesThePaywallRequestAndThePlayersAuthorisation() = runBlocking {
        // The paywall API's stand-in for this test: it keeps each resolve request's query.
        val queries = mutableListOf<String>()
        // Port 0 lets the system pick a free loopback port, read back below from address.port; a
        // backlog of 0 takes the system default.
        val paywallApi = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                queries += exchange.requestURI.query.orEmpty()
                val body = """{"reducedContent":false,"payWalls":[]}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty("app.server", "http://127.0.0.1:${paywallApi.address.port}")
        val auth: AuthenticationService = (RuntimeEnvironment.getApplication() as MainApplication).config
        val resolver = PaywallResolver(RuntimeEnvironment.getApplication(), auth)
        val player = AmaliaKoinContext.instance.get<MCDPGAuthProvider>()
        val video = MCDPGVideoAuthContent.Authenticated("v1")
        try {
            // Before the login the query has no subscriberId and the authenticated video is not
            // allowed.
            resolve(resolver)
            assertFalse(queries.last(), queries.last().contains("subscriberId"))
            assertEquals(MCDPGAuthProviderResponse.Success.NotAllowed, player.checkPlaybackAuthorisation(video))

            // The login gets a freshly set-up plain Activity as its host.
            auth.login(Robolectric.buildActivity(Activity::class.java).setup().get(), false)

            resolve(resolver)
            assertTrue(queries.last(), queries.last().contains("subscriberId=stand-in-user"))
            // After the login the same authenticated video is allowed.
            assertEquals(MCDPGAuthProviderResponse.Success.Allowed, player.checkPlaybackAuthorisation(video))
            // A login is no subscription: subscribed video stays closed.
            assertEquals(MCDPGAuthProviderResponse.Success.NotAllowed, player.checkPlaybackAuthorisation(MCDPGVideoAuthContent.Subscribed("v2")))
        } finally {
            // The stand-in keeps the login for the process: it ends with the test.
            auth.logout()
            // stop(0) closes the server at once, without waiting for open exchanges.
            paywallApi.stop(0)
        }
    }

    /** The SDK answers on the main thread: it is run while the resolve waits. */
    private fun resolve(resolver: PaywallResolver) {
        // first() takes the first value of the resolver's flow. The loop below drains the main
        // looper every 20 ms for up to 15 s while it runs, and await then rethrows any failure or
        // times out one second later if the result never came.
        val result = GlobalScope.async(Dispatchers.IO) { resolver.resolvePaywalls("a1", "", ContentType.ARTICLE).first() }
        val end = System.currentTimeMillis() + 15_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        runBlocking { withTimeout(1_000) { result.await() } }
    }
}
