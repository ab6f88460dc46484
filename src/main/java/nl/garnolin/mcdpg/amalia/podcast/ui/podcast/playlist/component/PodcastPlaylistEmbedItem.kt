/*
 * Draws one tappable podcast playlist row: a 28 dp status slot on the left, then a column with the
 * title and a subtitle line. The slot's content depends on the item's play state. A stopped item
 * shows a play icon inside a progress ring. Any other state shows an audio indicator that is
 * active only for Playing. The preview stacks a stopped row and a playing row made from the same
 * mock item.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaAudioIndicator
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.MockPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

@Composable
fun PodcastPlaylistEmbedItem(item: PodcastPlaylistItemData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // One colour is used for the icon, indicator and both texts; the progress ring uses it at half
    // alpha.
    val textColor = AmaliaColors.White
    // clickable comes before padding, so the 16 dp padding is part of the touch area.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The slot's fixed 28 dp size matches the ring, so the text column starts at the same x in
        // every state.
        Box(
            modifier = Modifier.size(28.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Only Stopped takes this branch; every other state falls through to the indicator.
            if (item.playState == PodcastPlaylistItemData.PlayState.Stopped) {
                Icon(
                    painter = painterResource(R.drawable.mcdpg_current_audio_control_play),
                    contentDescription = provideString(key = StringKey.Common.ContentDescription.Play),
                    tint = textColor,
                    modifier = Modifier.size(20.dp),
                )
                // Declared after the icon in a centred Box, so the ring is drawn over the 20 dp
                // icon; progressFraction is read through a lambda, and 0.25 fills a quarter of the
                // ring.
                CircularProgressIndicator(
                    progress = { item.progressFraction },
                    modifier = Modifier.size(28.dp),
                    color = textColor.copy(alpha = 0.5f),
                    strokeWidth = 4.dp,
                )
            } else {
                // playing is true only for Playing, so any other non-Stopped state shows the
                // indicator in its not-playing form.
                AmaliaAudioIndicator(
                    playing = item.playState == PodcastPlaylistItemData.PlayState.Playing,
                    color = textColor,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
        Column {
            // The title may wrap to two lines and is ellipsized after that.
            Text(
                text = item.title,
                overflow = TextOverflow.Ellipsis,
                fontSize = 18.sp,
                color = textColor,
                maxLines = 2,
            )
            Row {
                // premiumResId is resolved only when isPremium is true; the badge has no content
                // description, so accessibility services skip it.
                if (item.isPremium) {
                    Image(
                        painter = painterResource(item.premiumResId),
                        contentDescription = null,
                    )
                }
                // The subtitle shares its row with the badge, so it has less width when the badge
                // is shown and ellipsizes on one line.
                Text(
                    text = item.subtitle,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 15.sp,
                    color = textColor,
                    maxLines = 1,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewPodcastPlaylistEmbedItem() {
    Column {
        PodcastPlaylistEmbedItem(
            item = MockPodcastPlaylistItemData.default,
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
        )
        // copy changes only playState, so the two preview rows differ only in the status slot.
        PodcastPlaylistEmbedItem(
            item = MockPodcastPlaylistItemData.default.copy(
                playState = PodcastPlaylistItemData.PlayState.Playing,
            ),
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
