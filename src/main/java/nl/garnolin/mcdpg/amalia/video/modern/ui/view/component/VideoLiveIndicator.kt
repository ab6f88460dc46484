/*
 * Draws a rounded pill holding a 9 dp coloured dot followed by a text label. Every styling
 * parameter falls back to VideoLiveIndicatorDefaults. The label defaults to the localized string
 * for StringKey.Media.Video.Live.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Renders the indicator with every default, once in a light theme and once in a dark theme.
 */
@Composable
@PreviewLightDark
fun PreviewVideoLiveIndicator() {
	VideoLiveIndicator()
}

@Composable
internal fun VideoLiveIndicator(
	modifier: Modifier = Modifier,
	label: String = provideString(StringKey.Media.Video.Live),
	textStyle: TextStyle = VideoLiveIndicatorDefaults.textStyle,
	contentPadding: PaddingValues = VideoLiveIndicatorDefaults.contentPadding,
	colors: VideoLiveIndicatorColors = VideoLiveIndicatorDefaults.colors(),
) {
	// Background and padding are applied before the caller's modifier, so anything the caller
	// adds, such as a size, acts inside the padded pill.
	Row(
		modifier = Modifier
			.background(color = colors.containerColor, shape = RoundedCornerShape(5.dp))
			.padding(contentPadding)
			.then(modifier),
		horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The dot sits 5 dp from the label, and the pair is centred if the row is wider than its
		// content.
		Box(
			modifier = Modifier
				.size(9.dp)
				.background(color = colors.indicatorColor, shape = CircleShape),
		)
		Text(text = label, color = colors.textColor, style = textStyle)
	}
}
