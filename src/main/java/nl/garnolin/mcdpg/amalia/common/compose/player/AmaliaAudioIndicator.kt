/*
 * Draws a small bar-style indicator on a Canvas to show that audio is playing. While playing is
 * true, a DisposableEffect starts an endlessly reversing ValueAnimator. The animator writes a
 * value between 0.1 and 0.8 into remembered float state. Each draw reads that state, and the
 * private helpers turn it into per-bar sizes and vertical centring, with even and odd bars moving
 * in opposite directions. When playing is false, the effect leaves composition and its animator is
 * cancelled, and the bars collapse to round dots.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import android.animation.ValueAnimator
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * An audio indicator composable which displays an animation to indicate audio is playing.
 *
 * The amount of [bars] in this composable will animate when [playing] is true.
 *
 * @param playing determines if the audio is currently playing.
 * @param modifier a modifier to be applied to the layout.
 * @param bars amount of bars to draw.
 * @param color a color applied to the audio indicator.
 */
@Composable
fun AmaliaAudioIndicator(
    playing: Boolean,
    modifier: Modifier = Modifier,
    bars: Int = 4,
    color: Color = Color.Unspecified,
) {
    // This is written by the animator callback and read in the draw block, so each animator update
    // causes a redraw.
    val completion = remember { mutableFloatStateOf(0f) }
    var animator: ValueAnimator? = null

    if (playing) {
        // The Unit key starts the animator once when playing becomes true, and onDispose cancels
        // it when this branch leaves composition.
        DisposableEffect(Unit) {
            animator = createAnimator((completion::floatValue)::set)
            animator?.start()
            onDispose {
                animator?.cancel()
                animator = null
            }
        }
    }

    Canvas(modifier = modifier.size(24.dp)) {
        val spacing = 2.dp.toPx()
        val totalSpacing = (bars - 1) * spacing
        // For example, a 24px-wide canvas with 4 bars and 2px spacing gives (24 − 6) / 4 = 4.5px
        // per bar.
        val barWidth = (size.width - totalSpacing) / bars

        val rangeBars = 0 until bars

        for (index in rangeBars) {
            val barSize = calculateBarSize(bars, index, barWidth, completion.floatValue, playing)

            drawRoundRect(
                color = color,
                topLeft = calculateBarOffset(index, spacing, barSize),
                size = barSize,
                cornerRadius = CornerRadius(barSize.width / 2),
            )
        }
    }
}

@Composable
fun AudioIndicatorPreview(playing: Boolean) {
    AmaliaAudioIndicator(playing = playing, modifier = Modifier.size(24.dp))
}

private fun DrawScope.calculateBarOffset(index: Int, spacing: Float, barSize: Size): Offset {
    // Bars are laid left to right at a fixed stride and centred vertically on the canvas.
    return Offset(index * (barSize.width + spacing), center.y - barSize.height / 2)
}

private fun DrawScope.calculateBarSize(bars: Int, index: Int, barWidth: Float, completion: Float, playing: Boolean): Size {
    // Idle bars are square, so the half-width corner radius in the draw call turns them into dots.
    if (!playing) {
        return Size(barWidth, barWidth)
    }
    val height = size.height
    // For example, at a height of 24 and a completion of 0.1, even bars get max(2.4, 4.5) = 4.5
    // and odd bars get max(21.6, 4.5) = 21.6. The barWidth floor keeps each bar at least round.
    val barHeight = (if (index % 2 == 0) max(height * completion, barWidth) else max(height - completion * height, barWidth))

    return Size(barWidth, (barHeight * sin(bars * Math.PI * ((index + 1f) / (bars + 1f)))).toFloat())
}

private fun createAnimator(onUpdate: (Float) -> Unit): ValueAnimator {
    val heightArray = FloatArray(SAMPLE_AMOUNT) { index ->
        val base = if (index % 2 == 0) .1 else -.1
        val random = (1..9).random()
        // For example, an even index with a random value of 9 gives 1.1, which is clamped to 0.8.
        // An odd index with a random value of 1 gives about 0.01, which is raised to 0.1.
        max(.1, min(.8, base + random / 9.0)).toFloat()
    }
    return ValueAnimator.ofFloat(*heightArray).apply {
        // One pass over the 30 keyframes takes 6000 ms, and REVERSE then plays them backwards
        // without end.
        duration = SAMPLE_AMOUNT * 200L
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { onUpdate(it.animatedValue as? Float ?: 0f) }
    }
}

private const val SAMPLE_AMOUNT = 30
