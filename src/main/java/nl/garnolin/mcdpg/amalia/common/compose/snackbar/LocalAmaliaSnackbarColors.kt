/*
 * Supplies the snackbar colours through composition, with fixed Oxford blue and white defaults
 * used when no ancestor provides a value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

val LocalAmaliaSnackbarColors: ProvidableCompositionLocal<AmaliaSnackbarColors> = staticCompositionLocalOf {
    // The arguments are positional, so their order must match the parameter order of
    // AmaliaSnackbarColors.
    AmaliaSnackbarColors(
        AmaliaColors.OxfordBlue,
        AmaliaColors.White,
        AmaliaColors.White,
        AmaliaColors.OxfordBlue,
    )
}
