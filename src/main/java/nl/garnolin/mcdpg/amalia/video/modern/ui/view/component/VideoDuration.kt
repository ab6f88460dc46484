package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Preview shows the "position / duration" form, with 150000 ms total and 25000 ms played.
 */
@PreviewLightDark
@Composable
fun PreviewVideoDuration() {
    VideoDuration(
        duration = 2.minutes.plus(30.seconds).inWholeMilliseconds,
        position = 25.seconds.inWholeMilliseconds
    )
}

/**
 * A composable that displays the duration of a video.
 *
 * The duration is formatted as a text string.
 *
 * If [position] is not null, the text string is formatted as "position / duration".
 * Otherwise, the text string is formatted as "duration".
 *
 * @param duration Duration to be displayed, in milliseconds.
 * @param modifier Application modifier to be applied to the layout of the [Text].
 * @param position Current playback position to be displayed if provided.
 * @param textStyle Style configuration for the text such as font, color or text align.
 */
@Composable
fun VideoDuration(
    duration: Long,
    modifier: Modifier = Modifier,
    position: Long? = null,
    textStyle: TextStyle = VideoDurationDefaults.textStyle
) {
    // A null position shows the total alone. Both values go through the same formatter, so they
    // always share one format.
    val durationText: String = if (position == null) {
        duration.toHHmSS()
    } else {
        "${position.toHHmSS()} / ${duration.toHHmSS()}"
    }
    // Background comes before padding, so the rounded backdrop includes the padding. Swapping the
    // two would shrink it to the text bounds.
    Text(
        text = durationText,
        modifier = modifier
            .background(
                color = VideoDurationDefaults.backgroundColor,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        style = textStyle
    )
}
