/*
 * Shows a clickout's title in a default-styled VideoActionButton and hands that same clickout back
 * through onClick when tapped.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.model.Clickout

@Composable
internal fun VideoClickOut(
    clickout: Clickout,
    onClick: (Clickout) -> Unit,
    modifier: Modifier = Modifier,
) {
    VideoActionButton(
        onClick = { onClick(clickout) },
        modifier = modifier,
    ) {
        Text(clickout.title)
    }
}
