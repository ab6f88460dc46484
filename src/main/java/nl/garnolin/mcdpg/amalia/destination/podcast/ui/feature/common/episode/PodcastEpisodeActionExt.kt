/*
 * Builds the ordered action entries, buttons and text actions, that the home and detail screens
 * show for one podcast episode. Each entry holds a callback that sends the matching screen action
 * with this episode. Entries whose condition fails become null, and listOfNotNull drops them, so
 * the rest keep their written order.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction

/**
 * A bookmarked episode gets exactly one remove entry. With isBookmarkItem false it is a Button,
 * and with it true it is a Text. Both add and remove send the same toggle action.
 */
internal fun PodcastEpisode.getHomeActions(
    isBookmarkingEnabled: Boolean,
    isBookmarkItem: Boolean = false,
    isContinueListeningItem: Boolean = false,
    onAction: (PodcastHomeAction) -> Unit,
) = listOfNotNull(
    if (isBookmarkingEnabled && !isBookmarked) {
        PodcastEpisodeAction.Button.AddBookmark {
            onAction(PodcastHomeAction.ToggleEpisodeBookmark(this))
        }
    } else {
        null
    },
    if (isBookmarkingEnabled && isBookmarked && !isBookmarkItem) {
        PodcastEpisodeAction.Button.RemoveBookmark {
            onAction(PodcastHomeAction.ToggleEpisodeBookmark(this))
        }
    } else {
        null
    },
    if (shareUrl != null) {
        PodcastEpisodeAction.Button.Share {
            onAction(PodcastHomeAction.ShareEpisode(this))
        }
    } else {
        null
    },
    if (isBookmarkingEnabled && isBookmarked && isBookmarkItem) {
        PodcastEpisodeAction.Text.RemoveBookmark {
            onAction(PodcastHomeAction.ToggleEpisodeBookmark(this))
        }
    } else {
        null
    },
    if (isContinueListeningItem) {
        PodcastEpisodeAction.Text.ResetProgress {
            onAction(PodcastHomeAction.ResetEpisodeProgress(this))
        }
    } else {
        null
    },
)

/**
 * Here a bookmarked episode always gets the button form of remove. The result holds at most two
 * entries, because add and remove rule each other out.
 */
internal fun PodcastEpisode.getDetailActions(
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
) = listOfNotNull(
    if (isBookmarkingEnabled && !isBookmarked) {
        PodcastEpisodeAction.Button.AddBookmark {
            onAction(PodcastDetailAction.ToggleBookmark(this))
        }
    } else {
        null
    },
    if (isBookmarkingEnabled && isBookmarked) {
        PodcastEpisodeAction.Button.RemoveBookmark {
            onAction(PodcastDetailAction.ToggleBookmark(this))
        }
    } else {
        null
    },
    if (shareUrl != null) {
        PodcastEpisodeAction.Button.Share {
            onAction(PodcastDetailAction.ShareEpisode(this))
        }
    } else {
        null
    },
)
