/*
 * Defaults and helpers for the seek bar. Color and style factories fill in white tones and track
 * sizes. The interaction source wraps a normal one and calls the drag callbacks before passing
 * each interaction on.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Colors of [AmaliaSeekBar]: the thumb, the played part, the buffered part and the track behind them.
 */
public data class SeekBarColors(
    val thumbColor: Color,
    val progressTrackColor: Color,
    val bufferTrackColor: Color,
    val trackBackgroundColor: Color,
)

/**
 * Track height, thumb size and whether the track ends are rounded.
 */
public data class SeekBarStyle(
    val trackHeight: Dp,
    val thumbSize: Dp,
    val rounded: Boolean,
)

public object AmaliaSeekBarDefaults {
    /**
     * The unplayed colour is stored as the track background; with buffer at alpha 0.5 over
     * unplayed at 0.3, buffered audio shows brighter than the rest of the track.
     */
    public fun colors(
        thumbColor: Color = AmaliaColors.White,
        progressTrackColor: Color = AmaliaColors.White,
        bufferTrackColor: Color = AmaliaColors.White.copy(alpha = 0.5f),
        unplayedTrackColor: Color = AmaliaColors.White.copy(alpha = 0.3f),
    ): SeekBarColors = SeekBarColors(
        thumbColor = thumbColor,
        progressTrackColor = progressTrackColor,
        bufferTrackColor = bufferTrackColor,
        trackBackgroundColor = unplayedTrackColor,
    )

    /**
     * By default a 4 dp track with a 16 dp thumb and rounded ends.
     */
    public fun style(
        trackHeight: Dp = 4.dp,
        thumbSize: Dp = 16.dp,
        rounded: Boolean = true,
    ): SeekBarStyle = SeekBarStyle(trackHeight, thumbSize, rounded)
}

/**
 * The slider's interaction source, which also tells when the user starts and stops dragging or
 * pressing the seek bar.
 */
internal class SeekBarInteractionSource(
    private val onDragStart: () -> Unit,
    private val onDragStop: () -> Unit,
    private val source: MutableInteractionSource = MutableInteractionSource(),
) : MutableInteractionSource {
    /**
     * Collectors read the wrapped source, so the slider sees the same stream as without the
     * wrapper.
     */
    override val interactions: Flow<Interaction> get() = source.interactions

    override suspend fun emit(interaction: Interaction) {
        // Callbacks run before the interaction reaches collectors, so dragging state is set before
        // the slider reacts.
        notify(interaction)
        source.emit(interaction)
    }

    override fun tryEmit(interaction: Interaction): Boolean {
        notify(interaction)
        // Returns the wrapped source's result, so a dropped emission is still reported to the
        // caller.
        return source.tryEmit(interaction)
    }

    private fun notify(interaction: Interaction) {
        // A press counts as the start of dragging, and a stop, cancel or release ends it; hover,
        // focus and other interactions trigger neither callback.
        when (interaction) {
            is DragInteraction.Start, is PressInteraction.Press -> onDragStart()
            is DragInteraction.Stop, is DragInteraction.Cancel,
            is PressInteraction.Release, is PressInteraction.Cancel -> onDragStop()
        }
    }
}

/**
 * Renders a Boolean-parameterised preview twice, first with false, then with true.
 */
internal class BooleanParameterProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(false, true)
}
