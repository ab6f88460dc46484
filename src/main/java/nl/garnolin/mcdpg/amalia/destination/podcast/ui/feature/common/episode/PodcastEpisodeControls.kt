/*
 * Lays out one row of episode controls: the action bar on the left, a flexible spacer, then a
 * minutes label, an optional progress bar and a play button pushed to the right end. Colors and
 * typography come from the podcast theme composition local, and a preview renders the row with
 * mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastEpisodeControls(
    episode: PodcastEpisode,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    // The fixed 38dp height matches the play button's 38dp size, so the button fills the row
    // height.
    Row(
        modifier = modifier
            .height(38.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PodcastEpisodeActionBar(actions)

        // The weight takes all leftover width, which pushes the later children to the end, while
        // spacedBy still adds 10dp on each side of it.
        Spacer(modifier = Modifier.weight(1f))

        // With progress the label shows remaining minutes, otherwise the total duration, and
        // either number is passed to the string key as text.
        val text = if (episode.hasProgress) {
            provideString(StringKey.Media.Playback.RemainingMinutes(episode.remainingMin.toString()))
        } else {
            provideString(
                StringKey.Media.Playback.DurationMinutes(
                    episode.durationMin.toString()
                )
            )
        }

        Text(
            text = text,
            color = colors.bodyText,
            style = typography.smallBody
        )

        // This uses the same hasProgress check as the label, so the bar appears only next to
        // remaining-time text.
        if (episode.hasProgress) {
            PodcastEpisodeProgressBar(
                episode = episode,
                modifier = Modifier.width(46.dp)
            )
        }

        PodcastEpisodePlayButton(
            onClick = onPlayClick,
            modifier = Modifier.size(38.dp)
        )
    }
}

@Preview
@Composable
internal fun PreviewPodcastEpisodeControls() {
    PreviewRoot {
        // The preview uses the mock episode, the default action list and a play callback that does
        // nothing.
        PodcastEpisodeControls(
            episode = EPISODE_MOCK,
            onPlayClick = {},
            actions = PodcastEpisodeDefaultActions,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
