/*
 * Draws the top of the podcast info overlay: a blurred, faded backdrop made from the podcast
 * image, with a column on top that stacks a small handle bar, the sharp cover art and the title.
 * The same imageUrl feeds both the backdrop and the cover, and the colors and typography come from
 * the podcast destination theme. The fixed parts of the column add up to 179 dp plus the title's
 * height: 10 + 5 + 15 + 124 + 10 + 15.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastInfoOverlayHeader(podcastInfo: PodcastInfo) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    BlurredImage(
        podcastInfo.imageUrl,
        modifier = Modifier.fillMaxWidth(),
        fadeColor = colors.albumArtFade,
    ) {
        // Centering horizontally places the handle and the cover in the middle, and the 15 dp side
        // padding keeps long titles off the screen edges.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // A 50 by 5 dp bar whose short ends CircleShape rounds fully, giving a pill that
            // replaces the sheet handle the overlay turns off.
            Box(modifier = Modifier.height(5.dp).width(50.dp).background(colors.surface, CircleShape))
            Spacer(modifier = Modifier.height(15.dp))
            // Loaded through Coil. Crop fills the 124 dp square without distortion, and because
            // clip comes after size, the 5 dp corners are cut from that square.
            AsyncImage(
                model = podcastInfo.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(124.dp).clip(RoundedCornerShape(5.dp)),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Start alignment only shows on wrapped titles: a one-line title is as wide as its
            // text and the column centers it, while a longer title fills the width with each line
            // beginning at the start edge.
            Text(podcastInfo.title, color = colors.detailHeaderContent, style = typography.title, textAlign = TextAlign.Start)
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewPodcastInfoOverlayHeader() {
    PreviewRoot {
        PodcastInfoOverlayHeader(
            PodcastInfo(
                title = "De Ontwijkingsploeg van Nikkel en Jan: hoe je als een feniks uit de as verrijst",
                description =
                "Slechts vierduizend inwoners van het Groningse dorp Saaksum hadden het in de aanhef van bestelde radiospot te horen " +
                    "over Voorbeeldweg 1. Er werd geprobeerd een bezoek aan het adres niet over te laten komen als dé kans om het slapende prinsesje eens " +
                    "wakker te kussen. Geen wonder dat de woning op 19 februari van het jaar 2001, welhaast uit het niets, een stroom aan bezoekers tegemoet kreeg.",
                imageUrl = "",
            ),
        )
    }
}
