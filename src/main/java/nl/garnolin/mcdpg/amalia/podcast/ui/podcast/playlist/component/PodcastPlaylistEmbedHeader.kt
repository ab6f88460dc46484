/*
 * Compose layout that reads imageUrl, title and subtitleText from PodcastPlaylistEmbedState and
 * passes the state and onToggleAbout to the menu button. It keeps no state of its own, so whether
 * the about text is open is decided by whoever owns the state and handles the toggle.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * The head of the playlist embed: the playlist's image, its title and subtitle (the number of
 * episodes, or an error code), and the menu button that opens and closes the about text.
 */
@Composable
internal fun PodcastPlaylistEmbedHeader(
    state: PodcastPlaylistEmbedState,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fills the width and spaces image, texts and button 16dp apart, centred on each other
    // vertically.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 65dp square, cropped and with 5dp rounded corners. The background colour shows
        // behind it, so the square stays visible while the image loads or when it cannot be shown.
        // With a null description, accessibility services skip it.
        AsyncImage(
            model = state.imageUrl,
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(PodcastPlaylistEmbedHeaderDefaults.imageBackgroundColor),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )
        // weight(1f) gives the texts the width left after the image and button, so long text
        // ellipsizes instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // At most two lines, then an ellipsis.
            Text(
                text = state.title,
                color = AmaliaColors.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // One line only, whether it shows the episode count or an error code.
            Text(
                text = state.subtitleText,
                color = AmaliaColors.White,
                fontSize = 15.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Receives the whole state with the toggle callback; the header itself never changes the
        // state.
        PodcastPlaylistEmbedMenuButton(state, onToggleAbout)
    }
}
