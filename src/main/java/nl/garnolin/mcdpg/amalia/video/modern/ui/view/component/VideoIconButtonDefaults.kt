/*
 * Default size and tint for VideoIconButton: a 29dp tap area around a 20dp icon.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

object VideoIconButtonDefaults {
    val ButtonSize = 29.dp
    val IconSize = 20.dp
    val Tint = AmaliaColors.White
}
