/*
 * Builds the dark palette for the podcast destination: ThemeProvider passes primary and
 * playIconBackground, every other color takes a default, and toColorScheme hands six of them to
 * k_2.e.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors

import androidx.compose.material3.j_2
import androidx.compose.material3.k_2

import i1.d0_2

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

/**
 * Defaults may read earlier parameters, so primary and header follow surface and body follows
 * onSurface when omitted. ThemeProvider never passes title, so dark themes built through it keep
 * White titles whatever titleColor is.
 */
class DarkColors(
    playIconBackground: d0_2,
    background: d0_2 = AmaliaColors.BlackPearl,
    surface: d0_2 = AmaliaColors.BlackRussian,
    onSurface: d0_2 = AmaliaColors.White,
    surfaceVariant: d0_2 = AmaliaColors.GrayDark,
    onSurfaceVariant: d0_2 = AmaliaColors.White,
    primary: d0_2 = surface,
    divider: d0_2 = AmaliaColors.Vulcan,
    header: d0_2 = surface,
    title: d0_2 = AmaliaColors.White,
    body: d0_2 = onSurface,
    loadingSpinner: d0_2 = AmaliaColors.Vulcan,
    skeletonBackground: d0_2 = AmaliaColors.BlackRussian,
    skeletonHighlight: d0_2 = AmaliaColors.BlackPearl,
    mutedText: d0_2 = AmaliaColors.GrayDark,
    progressBar: d0_2 = AmaliaColors.Vulcan
) : PodcastDestinationColors(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        divider = divider,
        header = header,
        title = title,
        body = body,
        loadingSpinner = loadingSpinner,
        skeletonBackground = skeletonBackground,
        skeletonHighlight = skeletonHighlight,
        mutedText = mutedText,
        progressBar = progressBar,
        playIconBackground = playIconBackground
    ) {
    /**
     * Only primary through onSurfaceVariant go into the returned j_2; the other ten colors, such
     * as divider and playIconBackground, are not part of it.
     */
    override fun toColorScheme(): j_2 =
        k_2.e(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant
        )
}
