package amalia

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The design system's icon sizes. */
enum class DpValueAmaliaSize(val value: Dp) {
    XS(12.dp),
}

/** The design system's text sizes. */
enum class SpValueAmaliaSize(val value: TextUnit) {
    Label(12.sp),
}

/** A decorative icon of the design system, in one of its sizes and tinted in color. */
@Composable
fun AmaliaIcon(painter: Painter, size: DpValueAmaliaSize, color: Color) {
    Icon(painter = painter, contentDescription = null, modifier = Modifier.size(size.value), tint = color)
}
