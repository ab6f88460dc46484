/*
 * Builds the light palette: ThemeProvider fills primary, playIconBackground and title, the rest
 * use defaults, and toColorScheme hands six colors to k_2.i.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.material3.j_2
import androidx.compose.material3.k_2

import i1.d0_2

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

/**
 * When omitted, header follows primary and body follows onSurface, so a custom primary also colors
 * the header. Arguments reach the superclass by position and all share one type, so their order
 * must match PodcastDestinationColors or colors swap without a compile error.
 */
class LightColors(
    primary: d0_2,
    playIconBackground: d0_2,
    title: d0_2,
    background: d0_2 = AmaliaColors.White,
    surface: d0_2 = AmaliaColors.WildSand,
    onSurface: d0_2 = AmaliaColors.Nero,
    surfaceVariant: d0_2 = AmaliaColors.GrayDark,
    onSurfaceVariant: d0_2 = AmaliaColors.White,
    divider: d0_2 = AmaliaColors.GrayLight,
    header: d0_2 = primary,
    body: d0_2 = onSurface,
    loadingSpinner: d0_2 = AmaliaColors.GrayLight,
    skeletonBackground: d0_2 = AmaliaColors.WildSand,
    skeletonHighlight: d0_2 = AmaliaColors.White,
    mutedText: d0_2 = AmaliaColors.GrayDark,
    progressBar: d0_2 = AmaliaColors.Black.n(0.15f)
) : PodcastDestinationColors(
        primary,
        background,
        surface,
        onSurface,
        surfaceVariant,
        onSurfaceVariant,
        divider,
        header,
        title,
        body,
        loadingSpinner,
        skeletonBackground,
        skeletonHighlight,
        mutedText,
        progressBar,
        playIconBackground
    ) {
    /**
     * Same six colors as DarkColors, but through k_2.i instead of k_2.e.
     */
    override fun toColorScheme(): j_2 =
        k_2.i(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant
        )
}
