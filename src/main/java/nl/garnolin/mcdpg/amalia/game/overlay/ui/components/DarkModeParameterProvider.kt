package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.ui.tooling.preview.datasource.CollectionPreviewParameterProvider

/**
 * Previews each overlay component in light and in dark mode.
 */
internal class DarkModeParameterProvider : CollectionPreviewParameterProvider<Boolean>(listOf(false, true))
