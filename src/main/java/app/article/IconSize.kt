/*
 * Fixed icon sizes in dp, some under two names: Small and SmallIconSize are both 12 dp, and
 * Counter and MediumIconSize are both 16 dp.
 */
package app.article

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes an [Icon] is drawn at.
 */
sealed class IconSize(val size: Dp) {
    data object Small : IconSize(12.dp)
    data object SmallIconSize : IconSize(12.dp)
    data object Counter : IconSize(16.dp)
    data object MediumIconSize : IconSize(16.dp)
    data object Default : IconSize(20.dp)
    data object LargeIconSize : IconSize(24.dp)
}
