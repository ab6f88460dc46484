/*
 * Installs the Amalia SDK with its game overlay against files served by StandInServer and launches
 * a game deep link from a host Activity. GameOverlayLauncher starts GameIdResolverActivity, which
 * the test builds from the captured intent because Robolectric only records started activities.
 * The resolver looks the game up and finishes, either starting GameOverlayActivity with a config
 * that joins the game id, the user id, the link's parameters and the game's landscape setting, or,
 * for an unknown game, showing a toast and starting nothing. Each test closes the SDK afterwards.
 */
package app.deeplink2

import android.app.Activity
import android.os.Looper
import com.pritefen.mcdpg.BaseMCDPGSetupGameOverlay
import gamelinks.DeepLinkParseResult
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlayModule
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameIdResolverActivity
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayActivity
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class GameOverlayLauncherTest {
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() {
        // Closing lets the next test install the SDK again with its own modules.
        closeAmaliaSdk()
    }

    @Test
    fun aGameLinkResolvesTheGameAndOpensItsOverlay() {
        // The game record sets landscape to true, which becomes useLandscape in the overlay's
        // config.
        data.newFolder("api.puzzle-service-preview.example", "v1", "games").resolve("42.json")
            .writeText("""{"game":{"id":"42","landscape":true}}""")
        data.start()
        installSdk(
            AmaliaUtilKotlinModule {},
            AmaliaNetworkModule { apiEnvironment = AmaliaEnvironment.Acceptance },
            AmaliaGameDataModule(amaliaGameCrowdControlApiKey = "", amaliaGameDataSettingsAction = {}),
            AmaliaGameOverlayModule(BaseMCDPGSetupGameOverlay),
        )
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val target = DeepLinkParseResult.Deeplink.DeeplinkTarget.GameDeeplinkTarget("42", mapOf("level" to "3"))

        // The lambda supplies the user id placed in the config.
        GameOverlayLauncher.launch(host, DeepLinkParseResult.Deeplink(target)) { "user-1" }
        val resolverIntent = shadowOf(host).nextStartedActivity
        val resolver = Robolectric.buildActivity(GameIdResolverActivity::class.java, resolverIntent).setup().get()
        // The lookup finishes asynchronously: the loop sleeps and drains the main looper until the
        // resolver finishes, for at most ten seconds, and the assert after it catches a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!resolver.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(resolver.isFinishing)
        val overlay = shadowOf(resolver).nextStartedActivity
        assertEquals(GameOverlayActivity::class.java.name, overlay.component?.className)
        // get on extras is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(
            GameOverlayConfig("42", "user-1", mapOf("level" to "3"), useLandscape = true),
            overlay.extras?.get("ARG_GAME_OVERLAY_CONFIG"),
        )
    }

    @Test
    fun aLinkToAnUnknownGameTellsSoAndOpensNoOverlay() {
        // An empty games folder means no game record is served for 404.
        data.newFolder("api.puzzle-service-preview.example", "v1", "games")
        data.start()
        installSdk(
            AmaliaUtilKotlinModule {},
            AmaliaAssetsModule {},
            AmaliaNetworkModule { apiEnvironment = AmaliaEnvironment.Acceptance },
            AmaliaGameDataModule(amaliaGameCrowdControlApiKey = "", amaliaGameDataSettingsAction = {}),
            AmaliaGameOverlayModule(BaseMCDPGSetupGameOverlay),
        )
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val target = DeepLinkParseResult.Deeplink.DeeplinkTarget.GameDeeplinkTarget("404", emptyMap())

        // Without a user the launcher still starts the resolver.
        GameOverlayLauncher.launch(host, DeepLinkParseResult.Deeplink(target)) { null }
        val resolver = Robolectric.buildActivity(GameIdResolverActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!resolver.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(resolver.isFinishing)
        // No overlay intent is started; the toast is the only sign of the unknown game.
        assertNull(shadowOf(resolver).nextStartedActivity)
        assertNotNull(ShadowToast.getLatestToast())
    }
}
