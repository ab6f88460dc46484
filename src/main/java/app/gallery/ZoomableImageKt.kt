/*
 * Shows an image that the user can zoom with a double tap or a pinch, and pan while it is zoomed.
 * The zoom and offset values are remembered state. The double-tap toggle and the pointer loop both
 * write them, and a graphicsLayer reads them to scale and move the image. Only the double-tap path
 * reports the new zoom through onZoom. While zoomed, each pointer event also calls setScrolling on
 * the optional scrollState.
 */
package app.gallery

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

@Composable
fun ZoomableImage(
    image: Any?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Black,
    scrollState: ScrollableState? = null,
    onZoom: (Float) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // A zoom of 1 means unscaled. The graphicsLayer block reads these three states, so writing any
    // of them redraws the image.
    var zoom by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }

    val configuration = LocalConfiguration.current

    val screenWidth = configuration.screenWidthDp.dp
    val screenHeight = configuration.screenHeightDp.dp

    val imageModifier = Modifier.clip(RectangleShape).fillMaxSize()
    val backColor = imageModifier.background(backgroundColor)
    // The toggle resets any zoom above 1 to 1 and recentres the image. Otherwise it jumps to 3, so
    // a zoom of 1.5 becomes 1 and a zoom of 1 becomes 3. It is keyed on onZoom so that a new
    // callback gets a new lambda.
    val toggleZoom = remember(onZoom) {
        return@remember {
            if (zoom > 1f) {
                zoom = 1f
                offsetX = 0f
                offsetY = 0f
            } else {
                zoom = 3f
            }
            onZoom(zoom)
        }
    }
    // The indication is null, so taps show no ripple. combinedClickable still needs an onClick
    // even though only the double click does anything.
    val clickableModifier = backColor.combinedClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onDoubleClick = toggleZoom,
        onClick = {}
    )

    val gestureModifier = clickableModifier.pointerInput(
        Unit
    ) {
        forEachGesture { // detect all gestures manually
            awaitPointerEventScope {
                awaitFirstDown()
                while (true) {

                    when (val event = awaitPointerEvent()) {
                        else -> {
                            // Zoom builds up by multiplying. If the fingers spread to twice their
                            // distance, the factor is 2, so a zoom of 1.5 becomes 3. Pinching the
                            // total below 1 snaps back to 1 and clears both offsets.
                            zoom *= event.calculateZoom()
                            if (zoom > 1) {
                                if (scrollState != null)
                                    coroutineScope.launch {
                                        scrollState.setScrolling(false)
                                    }

                                val pan = event.calculatePan()
                                val ofx = offsetX + pan.x
                                val ofy = offsetY + pan.y
                                // The pan bounds grow with the zoom. On a 400 dp wide screen at
                                // zoom 2, offsetX is clamped to the range from -800 to 800.
                                val widthMax = screenWidth.value * zoom
                                val heightMax = screenHeight.value * zoom
                                offsetX = ofx.coerceIn(-widthMax, widthMax)
                                offsetY = ofy.coerceIn(-heightMax, heightMax)
                                if (scrollState != null) coroutineScope.launch {
                                    scrollState.setScrolling(true)
                                }

                            } else {
                                zoom = 1f
                                offsetX = 0f
                                offsetY = 0f
                            }
                            // Once every pointer is up, the inner loop ends and forEachGesture
                            // waits for the next first down.
                            if (event.changes.none { it.pressed }) break
                        }
                    }
                }
            }
        }
    }



    Box(
        modifier = gestureModifier,
        contentAlignment = Alignment.Center,

        ) {

        // Scaling uses the layer's default centre origin, and the translation moves the image
        // after it is scaled.
        val scaledModifier = modifier.align(Alignment.Center).graphicsLayer {
            scaleX = zoom
            scaleY = zoom
            translationX = offsetX
            translationY = offsetY
        }

        AsyncImage(
            image,
            null,
            scaledModifier,
            contentScale = ContentScale.Fit,
        )
    }
}

// Taking the scroll lock cancels any earlier holder; unless free, the lock is held until cancelled.
suspend fun ScrollableState.setScrolling(free: Boolean) = scroll(MutatePriority.PreventUserInput) {
    // When free is true the block returns at once, so the lock is let go as soon as it is taken.
    if (free) return@scroll
    awaitCancellation()
}
