/*
 * Shows an episode's actions as one horizontal row. Actions of type Button become icon buttons,
 * and every other action goes into one trailing menu. When that menu exists, it uses one of the
 * maxButtons slots, so any extra buttons are moved into it. getIconRes chooses the drawable for
 * each visible button.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot

@Composable
fun PodcastEpisodeActionBar(
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    maxButtons: Int = 2
) {
    // With no actions, nothing is emitted, not even an empty Row.
    if (actions.isEmpty()) return

    val buttons = actions
        .filterIsInstance<PodcastEpisodeAction.Button>()
    val menuActions = actions
        .filter { it !is PodcastEpisodeAction.Button }
        .toMutableList()
    // When a menu is shown it takes one of the button slots; overflowing buttons move into the menu
    val visibleButtons = if (menuActions.isEmpty()) {
        buttons
    } else {
        // Example: with maxButtons 2, three buttons and one menu action, one button stays visible
        // and the other two are added to the menu after the non-button action. maxButtons must be
        // at least 1 here, because drop and take throw for negative counts.
        menuActions.addAll(buttons.drop(maxButtons - 1))
        buttons.take(maxButtons - 1)
    }

    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        visibleButtons.forEach { button ->
            PodcastEpisodeActionButton(
                painter = painterResource(button.getIconRes()),
                onClick = button.onClick
            )
        }
        if (menuActions.isNotEmpty()) {
            PodcastEpisodeActionMenu(menuActions)
        }
    }
}

@Preview
@Composable
fun PreviewPodcastEpisodeActionBar() {
    PreviewRoot {
    }
}

private fun PodcastEpisodeAction.Button.getIconRes(): Int {
    // Because this when is used as an expression, any new Button subtype needs its own branch.
    return when (this) {
        is PodcastEpisodeAction.Button.AddBookmark -> R.drawable.mcdpg_ic_podcast_bookmark_add
        is PodcastEpisodeAction.Button.RemoveBookmark -> R.drawable.mcdpg_ic_podcast_bookmark_saved
        is PodcastEpisodeAction.Button.Share -> R.drawable.mcdpg_ic_share
    }
}
