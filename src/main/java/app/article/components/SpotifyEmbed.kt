/*
 * Wraps Snippet in a padded Box, forwarding the embed URL and the link-click callback.
 */
package app.article.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SpotifyEmbed(embedUrl: String, onLinkClicked: (String) -> Unit) {

    Box(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 2.dp)
    ) {
        // Null fills Snippet's first positional parameter; only the URL and the click callback
        // come from the caller.
        Snippet(
            null,
            url = embedUrl,
            onHyperLinkClicked = onLinkClicked
        )
    }
}
