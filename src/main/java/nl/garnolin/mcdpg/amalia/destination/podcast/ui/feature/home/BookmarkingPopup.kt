package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing

/**
 * The end of the home page's list: the room that the app keeps at the bottom of the destination
 * (its spacing provider, e.g. for the mini player), so that the last section and the bookmark
 * messages shown over the list stay clear of it.
 */
@Composable
internal fun BookmarkingPopup() {
    Spacer(modifier = Modifier.amaliaPlatformSpacing())
}
