/*
 * Draws the footer row of a single podcast embed: an optional premium badge, a position/duration
 * readout, and a bookmark control preceded by a bullet. Each element is shown or hidden by its own
 * flag on PodcastSingleEmbedState. Bookmark clicks go straight to the caller through
 * onBookmarkClick.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.MockPodcastSingleEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedState

@Composable
internal fun PodcastSingleEmbedFooter(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 6.dp spacing is applied only between children that are actually emitted, so hidden
    // elements leave no gaps.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (state.isPremium) {
            // The null contentDescription makes accessibility services treat the badge as
            // decorative.
            Image(
                painter = painterResource(id = state.premiumResId),
                contentDescription = null,
            )
        }

        // The readout appears only when isLive is false, with both values formatted by toHHmSS.
        if (!state.isLive) {
            Text(
                text = "${state.positionMillis.toHHmSS()} / ${state.durationMillis.toHHmSS()}",
                fontSize = 14.sp,
                color = Color.White,
            )
        }

        if (state.isBookmarkEnabled) {
            // The bullet is emitted only together with the bookmark control.
            Text(
                text = "\u2022",
                color = Color.White,
            )
            PodcastSingleEmbedFooterBookmark(
                state = state,
                onBookmarkClick = onBookmarkClick,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PodcastSingleEmbedFooterPreview() {
    // The preview uses the mock default state, a no-op click handler and a fixed 48.dp height.
    PodcastSingleEmbedFooter(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
        modifier = Modifier.height(48.dp),
    )
}
