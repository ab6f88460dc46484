/*
 * Fills the dark palette from fixed `AmaliaColors`, leaving only the two brand colours to the
 * caller.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * `isLight` false makes `toMaterialColorScheme` pick the dark scheme; `primary` and the primary
 * button container take `primaryColor`, and its content takes `secondaryColor`; the album art fade
 * is black at 0.5 alpha, stronger than the light palette's 0.4, and the title links, view-all
 * ripple and spinner stay white instead of using the brand colour.
 */
class DarkColors(
    primaryColor: Color,
    secondaryColor: Color,
) : PodcastDestinationColors(
    isLight = false,
    primary = primaryColor,
    background = AmaliaColors.BlackPearl,
    surface = AmaliaColors.BlackRussian,
    titleText = AmaliaColors.White,
    bodyText = AmaliaColors.PhilippineSilver,
    toolbarBackground = AmaliaColors.BlackPearl,
    toolbarForeground = AmaliaColors.White,
    dropdownBackground = AmaliaColors.BlackRussian,
    detailHeaderContent = AmaliaColors.White,
    onDetailHeaderContent = AmaliaColors.Black,
    heroForeground = AmaliaColors.White,
    onHeroForeground = AmaliaColors.Black,
    highlightText = AmaliaColors.White,
    albumArtFade = AmaliaColors.Black.copy(alpha = 0.5f),
    primaryButtonContainer = primaryColor,
    primaryButtonContent = secondaryColor,
    secondaryButtonContainer = AmaliaColors.Vulcan,
    secondaryButtonContent = AmaliaColors.White,
    titleLinkButton = AmaliaColors.White,
    viewAllButtonRipple = AmaliaColors.White,
    pageIndicatorActive = AmaliaColors.White,
    pageIndicatorInactive = AmaliaColors.GrayExtraDark,
    loadingSpinner = AmaliaColors.White,
    skeletonBackground = AmaliaColors.BlackRussian,
    skeletonHighlight = AmaliaColors.Vulcan,
)
