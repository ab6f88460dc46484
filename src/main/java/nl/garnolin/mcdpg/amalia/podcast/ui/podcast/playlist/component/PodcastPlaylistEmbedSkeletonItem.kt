/*
 * Draws a placeholder row for a podcast playlist embed: a play icon followed by rounded bars that
 * stand in for lines of text. The public composable lays out the icon and two lines of bars, and a
 * private helper draws each bar. Only the icon takes the caller's color; each bar is drawn with
 * the defaults color.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.podcast.ui.R

@Composable
fun PodcastPlaylistEmbedSkeletonItem(
    modifier: Modifier = Modifier,
    color: Color = PodcastPlaylistEmbedSkeletonItemDefaults.color,
) {
    Row(
        modifier = modifier.padding(15.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.mcdpg_current_audio_control_play),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = color,
        )
        // weight(1F) gives this column whatever width remains after the 20dp icon and the 10dp
        // gap.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                PodcastPlaylistEmbedSkeletonItemBox(
                    modifier = Modifier.fillMaxWidth(0.1F),
                )
                // Non-weighted bars are measured first, each at 10% of the row. For a 300dp row,
                // the three fixed bars take 30dp each and the three 5dp gaps take 15dp, so this
                // weighted bar gets 300 - 90 - 15 = 195dp.
                PodcastPlaylistEmbedSkeletonItemBox(
                    modifier = Modifier.weight(1F),
                )
                PodcastPlaylistEmbedSkeletonItemBox(
                    modifier = Modifier.fillMaxWidth(0.1F),
                )
                PodcastPlaylistEmbedSkeletonItemBox(
                    modifier = Modifier.fillMaxWidth(0.1F),
                )
            }
            // The second line is a single bar at 30% of the column width.
            PodcastPlaylistEmbedSkeletonItemBox(
                modifier = Modifier.fillMaxWidth(0.3F),
            )
        }
    }
}

@Composable
private fun PodcastPlaylistEmbedSkeletonItemBox(
    modifier: Modifier = Modifier,
    color: Color = PodcastPlaylistEmbedSkeletonItemDefaults.color,
) {
    // A Spacer has no content, so defaultMinSize gives each bar its 18dp height.
    // RoundedCornerShape(100) is in percent, which rounds the ends into a pill.
    Spacer(
        modifier = modifier
            .defaultMinSize(minHeight = 18.dp)
            .background(color, RoundedCornerShape(100)),
    )
}

/**
 * Renders the item with every parameter left at its default.
 */
@Composable
fun PreviewPodcastPlaylistEmbedSkeletonItem() {
    PodcastPlaylistEmbedSkeletonItem()
}
