// Stand-in for the Balloon library's Compose part (com.github.skydoves:balloon-compose), which the
// registry doesn't serve: Balloon draws its anchor content and, while its window is shown, the
// balloon content in a popup beside the anchor, on the builder's background colour. Showing a
// balloon whose preference name was shown before does nothing.
package com.skydoves.balloon.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.skydoves.balloon.Balloon

interface BalloonWindow {
    fun showAlignTop()
    fun showAlignBottom()
    fun showAlignStart()
    fun showAlignEnd()
    fun dismiss()
}

@Composable
fun rememberBalloonBuilder(key: Any? = null, block: Balloon.Builder.() -> Unit): Balloon.Builder {
    val context = LocalContext.current
    return remember(key) { Balloon.Builder(context).apply(block) }
}

fun Balloon.Builder.setBackgroundColor(color: Color): Balloon.Builder = setBackgroundColor(color.toArgb())

@Composable
fun Balloon(
    modifier: Modifier = Modifier,
    builder: Balloon.Builder,
    key: Any? = null,
    onBalloonWindowInitialized: (BalloonWindow) -> Unit = {},
    onComposedAnchor: () -> Unit = {},
    balloonContent: (@Composable () -> Unit)? = null,
    content: @Composable (BalloonWindow) -> Unit,
) {
    var shownAt: Alignment? by remember(key) { mutableStateOf(null) }
    val window = remember(builder, key) {
        object : BalloonWindow {
            private fun show(alignment: Alignment) {
                if (shownAt != null || builder.wasShown()) return
                builder.markShown()
                shownAt = alignment
            }

            override fun showAlignTop() = show(Alignment.TopCenter)
            override fun showAlignBottom() = show(Alignment.BottomCenter)
            override fun showAlignStart() = show(Alignment.CenterStart)
            override fun showAlignEnd() = show(Alignment.CenterEnd)
            override fun dismiss() {
                shownAt = null
            }
        }.also(onBalloonWindowInitialized)
    }
    var isAnchorComposed by remember(key) { mutableStateOf(false) }
    Box(
        modifier = modifier.onGloballyPositioned {
            if (!isAnchorComposed) {
                isAnchorComposed = true
                onComposedAnchor()
            }
        },
    ) {
        content(window)
        val alignment = shownAt
        if (alignment != null && balloonContent != null) {
            Popup(alignment = alignment, onDismissRequest = window::dismiss) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = builder.marginHorizontal.dp)
                        .background(Color(builder.backgroundColor), RoundedCornerShape(8.dp)),
                ) {
                    balloonContent()
                }
            }
        }
    }
}
