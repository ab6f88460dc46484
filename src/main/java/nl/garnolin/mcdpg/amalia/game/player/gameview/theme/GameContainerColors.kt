/*
 * Supplies the game container with a light and a dark palette. Each subclass passes a full set of
 * ten colours to the sealed base class, so a caller that picks one instance gets every container
 * colour, from idle background to error code text, out of the same palette.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * The colours of the game container: the idle web view and its loading indicator, the ad
 * container, the completed-success screen and the web view's error page.
 */
internal sealed class GameContainerColors(
    val idleContainerBackground: Color,
    val loadingIndicator: Color,
    val adContainerBackground: Color,
    val adContainerText: Color,
    val completedSuccessBackground: Color,
    val completedSuccessText: Color,
    val errorMessageText: Color,
    val errorRetryButton: Color,
    val errorRetryButtonText: Color,
    val errorCodeText: Color,
)

/**
 * Light palette: black text and a black retry button with a white label on light backgrounds.
 */
internal class LightColors : GameContainerColors(
    idleContainerBackground = AmaliaColors.White,
    loadingIndicator = AmaliaColors.GrayDark,
    adContainerBackground = AmaliaColors.WildSand,
    adContainerText = AmaliaColors.Black,
    completedSuccessBackground = AmaliaColors.DarkLemonLime,
    completedSuccessText = AmaliaColors.White,
    errorMessageText = AmaliaColors.Black,
    errorRetryButton = AmaliaColors.Black,
    errorRetryButtonText = AmaliaColors.White,
    errorCodeText = AmaliaColors.GrayExtraDark,
)

/**
 * Dark palette: it swaps black and white for the text and the retry button. The success-screen
 * text is the only colour that is the same in both palettes.
 */
internal class DarkColors : GameContainerColors(
    idleContainerBackground = AmaliaColors.BlackPearl,
    loadingIndicator = AmaliaColors.PhilippineSilver,
    adContainerBackground = AmaliaColors.BlackRussian,
    adContainerText = AmaliaColors.White,
    completedSuccessBackground = AmaliaColors.LeafGreen,
    completedSuccessText = AmaliaColors.White,
    errorMessageText = AmaliaColors.White,
    errorRetryButton = AmaliaColors.White,
    errorRetryButtonText = AmaliaColors.Black,
    errorCodeText = AmaliaColors.GrayDark,
)
