/*
 * Defines the palette shape that `LightColors` and `DarkColors` fill in; being sealed, it can be
 * subclassed only within this package and module, and each colour role is a constructor value that
 * composables read through the theme.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The podcast destination's colours. The brand's primary colour fills the primary buttons and the
 * hero's foreground; the secondary colour is drawn on them.
 */
sealed class PodcastDestinationColors(
    val isLight: Boolean,
    val primary: Color,
    val background: Color,
    val surface: Color,
    val titleText: Color,
    val bodyText: Color,
    val toolbarBackground: Color,
    val toolbarForeground: Color,
    val dropdownBackground: Color,
    val detailHeaderContent: Color,
    val onDetailHeaderContent: Color,
    val heroForeground: Color,
    val onHeroForeground: Color,
    val highlightText: Color,
    val albumArtFade: Color,
    val primaryButtonContainer: Color,
    val primaryButtonContent: Color,
    val secondaryButtonContainer: Color,
    val secondaryButtonContent: Color,
    val titleLinkButton: Color,
    val viewAllButtonRipple: Color,
    val pageIndicatorActive: Color,
    val pageIndicatorInactive: Color,
    val loadingSpinner: Color,
    val skeletonBackground: Color,
    val skeletonHighlight: Color,
) {
    /**
     * Maps only four roles into Material 3; every other `ColorScheme` slot keeps the library's
     * light or dark default, so Material components use those defaults, e.g. `onPrimary` rather
     * than `primaryButtonContent`.
     */
    fun toMaterialColorScheme(): ColorScheme =
        if (isLight) {
            // `onSurface` takes `titleText`, so Material content on surfaces matches the
            // destination's title colour.
            lightColorScheme(primary = primary, background = background, surface = surface, onSurface = titleText)
        } else {
            darkColorScheme(primary = primary, background = background, surface = surface, onSurface = titleText)
        }
}
