package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.ui.tooling.preview.Preview

/**
 * A preview on the theme's background.
 */
@Preview(showBackground = true)
annotation class PreviewWithBackground

/**
 * A preview with enlarged text.
 */
@Preview(fontScale = 1.5f)
annotation class PreviewWithFontScale
