/*
 * Holds the default look for VideoActionButton: a 60% opaque black container with white content,
 * 10 dp horizontal padding, 5 dp rounded corners and a 12 sp bold Roboto style. buttonColors is
 * composable because it delegates to ButtonDefaults.buttonColors, so it can only run in
 * composition, as VideoActionButton's default argument does.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

internal object VideoControlButtonDefaults {

    @Suppress("ComposableNaming")
    @Composable
    fun buttonColors(
        containerColor: Color = AmaliaColors.Black.copy(alpha = 0.6f),
        contentColor: Color = AmaliaColors.White,
    ): ButtonColors =
        ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )

    private val HorizontalPadding = 10.dp
    /**
     * Vertical padding stays zero, so the button's fixed 30 dp height alone decides where content
     * sits vertically.
     */
    val ContentPadding = PaddingValues(horizontal = HorizontalPadding)
    val Shape = RoundedCornerShape(5.dp)
    /**
     * Turning off includeFontPadding drops Android's extra font padding, keeping the 12 sp text
     * tight inside the short button.
     */
    val TextStyle =
        TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontRoboto.fontFamily,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        )
}
