/*
 * Supplies the default padding, colors and text style for a live indicator. The colors factory
 * fills in a default for any color the caller leaves out, so callers can override only the ones
 * they need.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

object VideoLiveIndicatorDefaults {
    private val HorizontalPadding = 10.dp
    private val VerticalPadding = 5.dp

    /**
     * Gives 10dp on the left and right and 5dp on the top and bottom.
     */
    val contentPadding: PaddingValues = PaddingValues(horizontal = HorizontalPadding, vertical = VerticalPadding)

    /**
     * The default container is black at 60% opacity, so whatever lies beneath stays partly
     * visible.
     */
    fun colors(
        containerColor: Color = AmaliaColors.Black.copy(alpha = 0.6f),
        indicatorColor: Color = AmaliaColors.Red,
        textColor: Color = AmaliaColors.White
    ): VideoLiveIndicatorColors {
        return VideoLiveIndicatorColors(
            containerColor = containerColor,
            indicatorColor = indicatorColor,
            textColor = textColor
        )
    }

    val textStyle: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontRoboto.fontFamily
    )
}
