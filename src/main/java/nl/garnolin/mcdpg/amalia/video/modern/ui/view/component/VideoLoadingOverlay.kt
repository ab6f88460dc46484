/*
 * Centres a small white spinner, 20 dp wide with a 2 dp stroke, inside a box that takes its size
 * and placement from the caller's modifier.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

@Preview
@Composable
fun PreviewVideoLoadingOverlay() {
	VideoLoadingOverlay()
}

@Composable
internal fun VideoLoadingOverlay(modifier: Modifier = Modifier) {
	// The box has no size of its own, so centring only matters when the caller's modifier makes it
	// larger than the spinner.
	Box(modifier = modifier, contentAlignment = Alignment.Center) {
		CircularProgressIndicator(
			modifier = Modifier.size(20.dp),
			color = AmaliaColors.White,
			strokeWidth = 2.dp,
		)
	}
}
