package y0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Material 3's progress indicators under the name that the code imports. */
object v1_2 {
    /** CircularProgressIndicator(modifier, color, strokeWidth). */
    @Composable
    fun b(modifier: Modifier, color: Color, strokeWidth: Dp) {
        CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = strokeWidth)
    }
}
