/*
 * Renders the metadata strip under a single podcast embed as one horizontal row driven only by a
 * PodcastSingleEmbedState: an optional premium badge, a playback position over duration readout,
 * and a bookmark toggle. Each part is shown or hidden by its own state flag, so the row can hold
 * none, some or all of them. The composable keeps no state of its own: a bookmark tap only reports
 * the current flag upward, and the icon and label flip only once the caller supplies a new state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.podcast.ui.R

@Composable
internal fun PodcastSingleEmbedFooter(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The badge is decorative and has no content description; state.premiumResId is only read
        // when isPremium holds.
        if (state.isPremium) {
            Image(
                painter = painterResource(state.premiumResId),
                contentDescription = null
            )
        }

        // Live streams have no fixed end, so the readout is left out for them; otherwise both
        // values go through toHHmSS and are joined with a slash.
        if (!state.isLive) {
            Text(
                text = state.positionMillis.toHHmSS() + " / " + state.durationMillis.toHHmSS(),
                color = Color.j(),
                fontSize = 14.sp
            )
        }

        // The separator dot and the bookmark control appear or disappear together.
        if (state.isBookmarkEnabled) {
            Text(
                text = "\u2022",
                color = Color.j()
            )

            // fillMaxHeight stretches the tap area to the footer's height, which only has an
            // effect when the caller bounds that height, as the preview does with 48dp.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClickLabel = if (state.isBookmarked) {
                            provideString(StringKey.Common.ContentDescription.Bookmark.Remove)
                        } else {
                            provideString(StringKey.Common.ContentDescription.Bookmark.Add)
                        },
                        role = Role.Button,
                        onClick = { onBookmarkClick(state.isBookmarked) }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The icon has a null description because the visible label beside it and the
                // click label already describe the action.
                Icon(
                    painter = if (state.isBookmarked) {
                        painterResource(R.drawable.mcdpg_ic_podcast_bookmark_saved)
                    } else {
                        painterResource(R.drawable.mcdpg_ic_podcast_bookmark_add)
                    },
                    tint = Color.j(),
                    contentDescription = null
                )

                Text(
                    text = if (state.isBookmarked) {
                        provideString(StringKey.Media.Audio.Bookmark.Remove)
                    } else {
                        provideString(StringKey.Media.Audio.Bookmark.Add)
                    },
                    color = Color.j(),
                    fontSize = 14.sp
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PodcastSingleEmbedFooterPreview() {
    PodcastSingleEmbedFooter(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
        modifier = Modifier.height(48.dp)
    )
}
