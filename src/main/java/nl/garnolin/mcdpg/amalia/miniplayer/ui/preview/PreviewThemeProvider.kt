/*
 * Feeds PreviewTheme values to previews by passing the enum class to the generic enum provider.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.EnumPreviewParameterProvider

internal class PreviewThemeProvider : EnumPreviewParameterProvider<PreviewTheme>(
    kClass = PreviewTheme::class
)
