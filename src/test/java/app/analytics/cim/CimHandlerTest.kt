/*
 * Checks that CimHandler builds a Gemius stream Player, and so reports play and pause, only when
 * the app requests the advertising-id permission. A handler is built afresh after each change to
 * the requested permissions, and Player.created collects every player made.
 */
package app.analytics.cim

import com.gemius.sdk.stream.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CimHandlerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val config = CimConfig("cim", "https://cim.example", "gemius", "news", "SUR7", "8.62.1")
    private val parameters = CimParameters("p1", "Journaal", isAutoplay = false, isLive = true, position = 12, duration = 60)

    private fun handler() = CimHandler(context, config, PlayerFactory(config), PermissionChecker(context))

    @Test
    fun streamEventsReachTheAudiencePlayerOnlyWithTheAdIdPermission() {
        val packageInfo = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        // With no requested permissions, startProgram and play create no player.
        packageInfo.requestedPermissions = emptyArray()
        handler().apply { startProgram(parameters); play(parameters) }
        assertTrue(Player.created.isEmpty())

        packageInfo.requestedPermissions = arrayOf("com.google.android.gms.permission.AD_ID")
        handler().apply { startProgram(parameters); play(parameters); pause(parameters) }

        // single also proves the first handler made none; the program is kept under its id p1, and
        // startProgram adds no event before PLAY.
        val player = Player.created.single()
        assertEquals("vid.wex.live.free", player.programs.getValue("p1").customParameters["st"])
        assertEquals(listOf(Player.EventType.PLAY, Player.EventType.PAUSE), player.events.map { it.type })
    }
}
