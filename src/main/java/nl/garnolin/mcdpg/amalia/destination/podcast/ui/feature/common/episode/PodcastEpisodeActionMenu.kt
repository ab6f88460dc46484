/*
 * Shows an overflow button that opens a dropdown of episode actions; choosing an item closes the
 * menu and then runs that action's callback. Open state is a remembered boolean local to each
 * call, set by the button and cleared by dismissal or selection. Each label comes from a string
 * key picked per action subtype and resolved through provideString, styled with the podcast
 * theme's colors and typography.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.colors.PodcastDestinationColors
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.font.PodcastDestinationTypography

@Composable
public fun PodcastEpisodeActionMenu(
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography
    // Remembered so recompositions keep the menu's open or closed state; it starts closed.
    var isShown by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(5.dp)
    // Wrapping the button and menu in one Box anchors the dropdown to the button, and the offset
    // drops it 5dp below.
    Box {
        PodcastEpisodeActionButton(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            onClick = { isShown = true },
            modifier = modifier
        )
        DropdownMenu(
            expanded = isShown,
            onDismissRequest = { isShown = false },
            modifier = Modifier
                .background(colors.dropdownBackground, shape),
            offset = DpOffset(0.dp, 5.dp)
        ) {
            // Items appear in list order; an empty list opens a menu with no items.
            actions.forEach {
                DropdownMenuItem(
                    text = {
                        Text(
                            text = provideString(it.getStringKey()),
                            color = colors.bodyText,
                            style = typography.largeBody
                        )
                    },
                    onClick = {
                        isShown = false
                        it.onClick()
                    }
                )
            }
        }
    }
}

/**
 * The when has no else branch, so every action subtype must map to a key here or the code won't
 * compile; both RemoveBookmark variants share one label.
 */
private fun PodcastEpisodeAction.getStringKey(): StringKey = when (this) {
    is PodcastEpisodeAction.Button.AddBookmark -> StringKey.Destination.Podcast.Common.OptionAddBookmark
    is PodcastEpisodeAction.Button.RemoveBookmark -> StringKey.Destination.Podcast.Common.OptionRemoveBookmark
    is PodcastEpisodeAction.Button.Share -> StringKey.Destination.Podcast.Common.OptionShareEpisode
    is PodcastEpisodeAction.Text.OpenSeries -> StringKey.Destination.Podcast.Common.OptionOpenPodcast
    is PodcastEpisodeAction.Text.RemoveBookmark -> StringKey.Destination.Podcast.Common.OptionRemoveBookmark
    is PodcastEpisodeAction.Text.ResetProgress -> StringKey.Destination.Podcast.Common.OptionResetProgress
}
