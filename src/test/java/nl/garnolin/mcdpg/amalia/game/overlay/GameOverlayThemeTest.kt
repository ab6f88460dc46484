package nl.garnolin.mcdpg.amalia.game.overlay

import androidx.compose.ui.graphics.Color
import com.pritefen.mcdpg.BaseMCDPGSetupGameOverlay
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameOverlayThemeTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun theOverlayToolbarTakesTheAppsColours() {
        AmaliaSdk.install(
            context = RuntimeEnvironment.getApplication(),
            settings = AmaliaSdkSettings.Builder("7sur7").build(),
            modules = listOf(AmaliaGameOverlayModule(BaseMCDPGSetupGameOverlay)),
        )

        val toolbar = AmaliaKoinContext.instance.get<GameOverlayThemeProvider>().createTheme(isDarkTheme = false).colors.toolbar

        assertEquals(Color(0xFF1A1A1A), toolbar.background)
        assertEquals(Color.White, toolbar.closeIcon)
    }
}
