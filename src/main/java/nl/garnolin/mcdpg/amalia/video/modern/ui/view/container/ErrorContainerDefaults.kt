package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

/**
 * Default text styles and colors for the error container. By default the content is white on a
 * black container.
 */
internal object ErrorContainerDefaults {

    val messageStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = FontRoboto.fontFamily,
    )

    val referenceStyle = TextStyle(
        fontSize = 10.sp,
        fontFamily = FontRoboto.fontFamily,
    )

    /**
     * May be called within a Composable context, but it is not required.
     *
     * @return the [ErrorContainerColors] built from the given colors.
     *
     */
    fun colors(
        containerColor: Color = AmaliaColors.Black,
        contentColor: Color = AmaliaColors.White,
    ): ErrorContainerColors = ErrorContainerColors(
        containerColor = containerColor,
        contentColor = contentColor,
    )
}
