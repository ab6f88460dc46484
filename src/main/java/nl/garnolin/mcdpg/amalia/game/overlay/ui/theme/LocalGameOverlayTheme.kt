package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

// Defaults to the light theme built by the provider registered in Koin.
internal val LocalGameOverlayTheme = staticCompositionLocalOf<GameOverlayTheme> {
    // Runs only when the local is read with no theme provided higher in the composition.
    AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<GameOverlayThemeProvider>()
        .createTheme(false)
}
