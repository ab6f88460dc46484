package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.ui.graphics.Color

/**
 * Data class containing all colors used in the [AmaliaSnackbar].
 *
 * @property background color of the snackbar.
 * @property text color of the text inside the snackbar.
 * @property buttonBackground color of the button inside the snackbar.
 * @property buttonText color of the button text inside the snackbar.
 *
 */
data class AmaliaSnackbarColors(
    val background: Color,
    val text: Color,
    val buttonBackground: Color,
    val buttonText: Color
)
