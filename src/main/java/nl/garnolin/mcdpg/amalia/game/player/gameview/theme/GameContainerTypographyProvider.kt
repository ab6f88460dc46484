/*
 * Builds the text styles for the game container's success and error screens from a given color
 * set, so each style's color follows whichever palette the caller picked. Every success style
 * takes completedSuccessText. The error styles draw on three color fields: errorMessageText for
 * the title and message, errorRetryButtonText for the retry label, and errorCodeText for the code.
 * Each call returns a new GameContainerTypography, and nothing is cached.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.style.TextAlign

import androidx.compose.ui.unit.sp

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

internal object GameContainerTypographyProvider {
    /**
     * Pass the same colors instance that Theme receives, as PreviewTheme does, so text colors
     * match the provided palette.
     */
    fun create(colors: GameContainerColors): GameContainerTypography {
        // Sizes: titles 22, subtitle 20, button texts 18, error message 16, error code 12. All
        // share TextAlign.Center; only errorMessage and errorCode use FontWeight.Normal.
        return GameContainerTypography(
            completedSuccessTitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            completedSuccessSubtitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            completedSuccessSecondaryButtonText = TextStyle(
                color = colors.completedSuccessText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            errorTitle = TextStyle(
                color = colors.errorMessageText,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            errorMessage = TextStyle(
                color = colors.errorMessageText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
            errorRetry = TextStyle(
                color = colors.errorRetryButtonText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            errorCode = TextStyle(
                color = colors.errorCodeText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
