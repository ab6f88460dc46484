/*
 * Installs only the game overlay module with the base setup. It checks that the light theme's
 * toolbar uses the fixed background colour below and a white close icon.
 */
package nl.garnolin.mcdpg.amalia.game.overlay

import androidx.compose.ui.graphics.Color
import com.pritefen.mcdpg.BaseMCDPGSetupGameOverlay
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameOverlayThemeTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun theOverlayToolbarTakesTheAppsColours() {
        installSdk(AmaliaGameOverlayModule(BaseMCDPGSetupGameOverlay))

        // isDarkTheme = false selects the light theme; the dark variant is not checked here.
        val toolbar = AmaliaKoinContext.instance.get<GameOverlayThemeProvider>().createTheme(isDarkTheme = false).colors.toolbar

        assertEquals(Color(0xFF1A1A1A), toolbar.background)
        assertEquals(Color.White, toolbar.closeIcon)
    }
}
