/*
 * Renders a full-width clickable row whose icon and label switch between add and saved bookmark
 * variants based on state.isBookmarked. A click reports the current bookmark flag, not the toggled
 * one, so the caller decides what to change. A preview renders the row with mock state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.MockPodcastSingleEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedState

@Composable
internal fun PodcastSingleEmbedFooterBookmark(state: PodcastSingleEmbedState, onBookmarkClick: (Boolean) -> Unit) {
    // Remembered so the same interaction source survives recomposition; passing it with a null
    // indication turns off the ripple on the row.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes the click label for accessibility, so screen readers announce the action a tap will
    // perform: remove when bookmarked, add otherwise.
    val contentDescription = if (state.isBookmarked) {
        provideString(StringKey.Common.ContentDescription.Bookmark.Remove)
    } else {
        provideString(StringKey.Common.ContentDescription.Bookmark.Add)
    }
    // The whole row is the click target, so tapping either the icon or the text calls
    // onBookmarkClick(state.isBookmarked); tapping while bookmarked passes true.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = contentDescription,
                role = Role.Button,
                onClick = { onBookmarkClick(state.isBookmarked) },
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has a null content description because the row's click label already describes
        // the action.
        Icon(
            painter = if (state.isBookmarked) {
                painterResource(R.drawable.mcdpg_ic_podcast_bookmark_saved)
            } else {
                painterResource(R.drawable.mcdpg_ic_podcast_bookmark_add)
            },
            contentDescription = null,
            tint = Color.j(),
        )
        Text(
            text = if (state.isBookmarked) {
                provideString(StringKey.Media.Audio.Bookmark.Remove)
            } else {
                provideString(StringKey.Media.Audio.Bookmark.Add)
            },
            color = Color.j(),
            fontSize = 14.sp,
        )
    }
}

@Composable
@Preview
fun PreviewPodcastSingleEmbedFooterBookmark() {
    PodcastSingleEmbedFooterBookmark(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
    )
}
