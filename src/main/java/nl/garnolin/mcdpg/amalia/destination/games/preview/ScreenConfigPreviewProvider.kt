package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * The screen configurations that previews render in: light and dark.
 */
class ScreenConfigPreviewProvider : CollectionPreviewParameterProvider<ScreenConfigPreviewProvider.Config>(
    listOf(Config(isDarkTheme = false), Config(isDarkTheme = true))
) {
    data class Config(val isDarkTheme: Boolean)
}
