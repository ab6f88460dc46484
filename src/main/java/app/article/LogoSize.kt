/*
 * Two fixed Dp values that Logo applies as both width and height.
 */
package app.article

import androidx.compose.ui.unit.Dp
import app.resources2.Sizes

sealed class LogoSize(val size: Dp) {
    data object Small : LogoSize(Sizes.logoSmall)
    data object Large : LogoSize(Sizes.logoLarge)

}
