/*
 * Checks that GameLinkRouter closes the game's activity for a login link but leaves it open for a
 * mailto link, which is handled outside the app. The router passes links to GameDeeplinkProvider,
 * whose flow emits each resolved DeepLinkData. The test collects those emissions, waits until both
 * links have resolved, and then checks their types and each activity's finishing state.
 */
package games.navigation

import android.app.Activity
import android.os.Looper
import app.deeplink.DeepLinkData
import app.deeplink.DeeplinkUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameLinkRouterTest {

    @Test
    fun aGameLinkClosesTheGameUnlessItOpensOutsideTheApp() {
        val provider = GameDeeplinkProvider(Dispatchers.Main, Dispatchers.IO, DeeplinkUseCase(RuntimeEnvironment.getApplication()))
        val router = GameLinkRouter(provider)
        val resolved = mutableListOf<DeepLinkData>()
        val scope = MainScope()
        // The collector starts, and the looper idles, before any link is sent, so it is already
        // subscribed when the links resolve.
        provider.getDeeplinkFlow().onEach { resolved += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()
        val mailGame = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loginGame = Robolectric.buildActivity(Activity::class.java).setup().get()

        router.onOpenLink(mailGame, "mailto:puzzles@newsportal.example")
        router.onOpenLink(loginGame, "https://www.newsportal.example/login?redirect_url=https://www.newsportal.example/games")
        // The wait lasts up to 10 s for both results, with the main looper idled every 20 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (resolved.size < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Stopping the collection and closing the provider ends their work before the checks.
        scope.cancel()
        provider.close()

        // The types are compared as a set, so the order in which the links resolve does not
        // matter.
        assertEquals(setOf("HANDLE_MAILTO_NATIVELY", "HANDLE_LOGIN"), resolved.map { it.deepLinkType }.toSet())
        assertFalse(mailGame.isFinishing)
        assertTrue(loginGame.isFinishing)
    }
}
