/*
 * Fills the light palette from fixed `AmaliaColors`, passing the caller's brand colours through.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * `isLight` true selects the light Material scheme; unlike the dark palette, title links, the
 * view-all ripple and the loading spinner use `primaryColor`, and the album art fade is black at
 * 0.4 alpha, while header, hero and highlight foregrounds stay white as in the dark palette.
 */
class LightColors(
    primaryColor: Color,
    secondaryColor: Color,
) : PodcastDestinationColors(
    isLight = true,
    primary = primaryColor,
    background = AmaliaColors.White,
    surface = AmaliaColors.WildSand,
    titleText = AmaliaColors.Black,
    bodyText = AmaliaColors.GrayExtraDark,
    toolbarBackground = AmaliaColors.White,
    toolbarForeground = AmaliaColors.Black,
    dropdownBackground = AmaliaColors.White,
    detailHeaderContent = AmaliaColors.White,
    onDetailHeaderContent = AmaliaColors.Black,
    heroForeground = AmaliaColors.White,
    onHeroForeground = AmaliaColors.Black,
    highlightText = AmaliaColors.White,
    albumArtFade = AmaliaColors.Black.copy(alpha = 0.4f),
    primaryButtonContainer = primaryColor,
    primaryButtonContent = secondaryColor,
    secondaryButtonContainer = AmaliaColors.GrayLight,
    secondaryButtonContent = AmaliaColors.Black,
    titleLinkButton = primaryColor,
    viewAllButtonRipple = primaryColor,
    pageIndicatorActive = AmaliaColors.White,
    pageIndicatorInactive = AmaliaColors.GrayDark,
    loadingSpinner = primaryColor,
    skeletonBackground = AmaliaColors.GrayLight,
    skeletonHighlight = AmaliaColors.WildSand,
)
