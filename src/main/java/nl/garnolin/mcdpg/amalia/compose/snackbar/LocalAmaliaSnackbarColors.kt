/*
 * Sets the default snackbar colours for when no provider overrides them: white text on OxfordBlue,
 * with the button background also OxfordBlue.
 */
package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

internal val LocalAmaliaSnackbarColors = staticCompositionLocalOf<AmaliaSnackbarColors> {
    AmaliaSnackbarColors(
        background = AmaliaColors.OxfordBlue,
        text = AmaliaColors.White,
        buttonText = AmaliaColors.White,
        buttonBackground = AmaliaColors.OxfordBlue
    )
}
