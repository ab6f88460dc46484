package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import c3.j_2

import g3.y_2

import androidx.compose.ui.text.TextStyle

import v2.f0_2

internal object GameContainerTypographyProvider {
    /**
     * Text colors are copied from the given colors, so switching dark or light needs a new
     * typography built from the new colors.
     */
    fun create(colors: GameContainerColors): GameContainerTypography {
        val montserrat = f0_2.b
        val sansSerif = j_2.b

        // Sizes: titles 22, subtitle 20, button texts 18, error message 16, error code 12. All
        // share sansSerif.a(); only errorMessage and errorCode use montserrat.i().
        return GameContainerTypography(
            completedSuccessTitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = y_2.g(22),
                fontWeight = montserrat.a(),
                textAlign = sansSerif.a(),
            ),
            completedSuccessSubtitle = TextStyle(
                color = colors.completedSuccessText,
                fontSize = y_2.g(20),
                fontWeight = montserrat.a(),
                textAlign = sansSerif.a(),
            ),
            completedSuccessSecondaryButtonText = TextStyle(
                color = colors.completedSuccessText,
                fontSize = y_2.g(18),
                fontWeight = montserrat.a(),
                textAlign = sansSerif.a(),
            ),
            errorTitle = TextStyle(
                color = colors.errorMessageText,
                fontSize = y_2.g(22),
                fontWeight = montserrat.a(),
                textAlign = sansSerif.a(),
            ),
            errorMessage = TextStyle(
                color = colors.errorMessageText,
                fontSize = y_2.g(16),
                fontWeight = montserrat.i(),
                textAlign = sansSerif.a(),
            ),
            errorRetry = TextStyle(
                color = colors.errorRetryButtonText,
                fontSize = y_2.g(18),
                fontWeight = montserrat.a(),
                textAlign = sansSerif.a(),
            ),
            errorCode = TextStyle(
                color = colors.errorCodeText,
                fontSize = y_2.g(12),
                fontWeight = montserrat.i(),
                textAlign = sansSerif.a(),
            ),
        )
    }
}
