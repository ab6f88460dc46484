/*
 * Draws a media seek bar on top of the Material3 Slider, turning a millisecond position and
 * duration into a 0..1 fraction. The callbacks given to SeekBarInteractionSource set a dragging
 * flag and forward to onSeekStart and onSeekStop. That flag animates the thumb size. The track is
 * three stacked lines: full background, buffer fraction and progress.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.minutes

/**
 * Amalia seekBar implementation based on [SliderDefaults] from [androidx.compose.material3].
 * Additionally a buffer can be displayed.
 * The buffer is a fraction of the full track width, drawn independently of the progress.
 *
 * */
@Composable
fun AmaliaSeekBar(
    duration: Long,
    position: Long,
    onChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    colors: SeekBarColors = AmaliaSeekBarDefaults.colors(),
    style: SeekBarStyle = AmaliaSeekBarDefaults.style(),
    enabled: Boolean = true,
    buffer: Float = 0F,
    onSeekStart: () -> Unit = { },
    onSeekStop: () -> Unit = { }
) {

    var isUserDragging by remember { mutableStateOf(false) }
    // Guards against dividing by a zero duration, which would give NaN. For example, position
    // 60000 with duration 120000 gives 0.5. The result is not clamped, so a position past the
    // duration yields a value above 1.
    val progress = when (duration == 0L) {
        false -> position.toFloat() / duration
        true -> 0f
    }

    // Remembered so that Slider and the thumb share one instance across recompositions, and the
    // drag flag set by its callbacks survives.
    val interaction = remember {
        SeekBarInteractionSource(
            onDragStart = {
                isUserDragging = true
                onSeekStart.invoke()
            },
            onDragStop = {
                isUserDragging = false
                onSeekStop.invoke()
            }
        )
    }

    // The thumb grows by 25% while dragging and shrinks back afterwards. For example, a 16.dp
    // thumb animates to 20.dp over 200 ms.
    val thumbSize by animateDpAsState(
        targetValue = if (isUserDragging) style.thumbSize * 1.25F else style.thumbSize,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ),
        label = "ThumbAnimation"
    )

    // The buffer color doubles as the Slider's inactive track color.
    val materialColors = SliderDefaults.colors(
        thumbColor = colors.thumbColor,
        activeTrackColor = colors.progressTrackColor,
        inactiveTrackColor = colors.bufferTrackColor
    )

    Slider(
        value = progress,
        onValueChange = onChange,
        modifier = modifier,
        enabled = enabled,
        colors = materialColors,
        interactionSource = interaction,
        steps = 0,
        valueRange = 0f..1f,
        thumb = {
            // Thumb is only shown when enabled
            if (enabled) {
                SliderDefaults.Thumb(
                    interactionSource = interaction,
                    modifier = Modifier
                        .offset {
                            // Center thumbs smaller than 20.dp
                            if (thumbSize < 20.dp) {
                                // Treats 20.dp as the slot the thumb is centered in. A 16.dp thumb
                                // leaves a 4.dp gap, so it shifts right and down by half that gap
                                // in pixels.
                                val offsetAdjustment = (20.dp - thumbSize).roundToPx() / 2
                                IntOffset(
                                    x = offsetAdjustment,
                                    y = offsetAdjustment
                                )
                            } else {
                                // Thumbs of 20.dp or larger, such as a dragged thumb, are drawn
                                // without any shift.
                                IntOffset.Zero
                            }
                        },
                    colors = materialColors,
                    thumbSize = DpSize(thumbSize, thumbSize)
                )
            }
        },
        track = {
            SeekBarTrack(value = 1F, colors.trackBackgroundColor, style = style)
            SeekBarTrack(value = buffer, colors.bufferTrackColor, style = style)
            SeekBarTrack(progress, colors.progressTrackColor, style = style)
        }
    )
}

/**
 * Shows the bar halfway through a two-minute duration, with half of it buffered.
 */
@Preview
@Composable
fun PreviewAmaliaSeekBar(enabled: Boolean) {
    AmaliaSeekBar(
        duration = 2.minutes.inWholeMilliseconds,
        position = 1.minutes.inWholeMilliseconds,
        onChange = { },
        enabled = enabled,
        buffer = 0.5F,
        onSeekStart = { },
        onSeekStop = { }
    )
}

/**
 * Draws one horizontal bar from the left edge to value times the width. The track lambda stacks
 * three of these, so later calls paint over earlier ones: the buffer covers the background, and
 * the progress covers the buffer.
 */
@Composable
private fun SeekBarTrack(
    value: Float,
    color: Color,
    modifier: Modifier = Modifier,
    style: SeekBarStyle = AmaliaSeekBarDefaults.style()
) {
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(style.trackHeight)
    ) {
        // The stroke width equals the canvas height and the line is centered vertically, so the
        // bar fills the full track height. With a value of 0.5 on a 300px-wide canvas, the line
        // ends at 150px.
        val barY = size.height / 2
        // A round cap extends each end of the line by half the stroke width beyond its start and
        // end points.
        val strokeCap = if (style.rounded) StrokeCap.Round else StrokeCap.Butt
        // 1D line
        drawLine(
            color = color,
            start = Offset(0f, barY),
            end = Offset(size.width * value, barY),
            strokeWidth =  size.height,
            cap = strokeCap
        )
    }
}
