/*
 * Shared styling for the duration label: a black background at 60% opacity behind white 14sp
 * Roboto text.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

internal object VideoDurationDefaults {
    val backgroundColor = AmaliaColors.Black.copy(alpha = 0.6f)
    val textStyle: TextStyle =
        TextStyle(
            color = AmaliaColors.White,
            fontSize = 14.sp,
            fontFamily = FontRoboto.fontFamily,
        )
}
