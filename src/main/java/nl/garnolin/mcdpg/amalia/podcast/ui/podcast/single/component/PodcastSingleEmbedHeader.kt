/*
 * Renders the top of a single podcast embed: a square cover thumbnail beside a column holding the
 * title and subtitle. All content comes from PodcastSingleEmbedState, and a null title or subtitle
 * falls back to an empty string instead of removing that Text. Coil loads the picture
 * asynchronously from state.imageUrl, and because the image has a fixed size the row keeps the
 * same layout before and after the picture arrives.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

@Composable
internal fun PodcastSingleEmbedHeader(
    state: PodcastSingleEmbedState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before background, so the placeholder color is drawn with the same 5dp
        // rounded corners; that color shows until the picture loads, and Crop fills the 65dp
        // square without letterboxing.
        AsyncImage(
            model = state.imageUrl,
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(PodcastSingleEmbedDefaults.imageBackgroundColor),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )

        // weight(1f) gives the text column whatever width is left after the 65dp image and the
        // 16dp gap, so long text wraps there instead of pushing the row wider.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = state.title.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color.j(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.a()
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            Text(
                text = state.subtitle.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color.j(),
                    fontSize = 15.sp
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PodcastSingleEmbedHeaderPreview() {
    PodcastSingleEmbedHeader(state = MockPodcastSingleEmbedState.default)
}
