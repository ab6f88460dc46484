/*
 * Renders the hero block of the podcast home screen for one series: a square cover image, the
 * series name, a description clamped to three lines with a bold show-more marker, and a full-width
 * open button. The composable changes nothing itself and only reports taps through onAction.
 * Tapping the description sends OpenSeriesDescription with a PodcastInfo built from the series,
 * and tapping the button sends OpenSeries with the series id. Colours are read from the current
 * LocalPodcastDestinationTheme. A preview renders it with mock data and an action handler that
 * ignores every event.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastHeroItemData(series: PodcastHeroSeries, onAction: (PodcastHomeAction) -> Unit) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val heroForeground = colors.heroForeground
    // Built from the series so the description tap can pass name, description and image without
    // the handler looking the series up again.
    val podcastInfo = PodcastInfo(series.name, series.description, series.podcastImageUrl)

    Column(
        modifier = Modifier.fillMaxWidth().padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description leaves the cover out of accessibility output; Crop fills the
        // 172dp square by trimming overflow.
        AsyncImage(
            modifier = Modifier
                .size(172.dp)
                .clip(RoundedCornerShape(5.dp)),
            model = series.podcastImageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = series.name,
            color = heroForeground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 23.4.sp
        )
        // The clickable covers the whole text block, so a tap anywhere on the description opens
        // it, not just the show-more marker.
        EllipsisedText(
            contentText = series.description,
            contentTextStyle = SpanStyle(),
            ellipsisText = provideString(StringKey.Destination.Podcast.Common.ShowMore),
            ellipsisTextStyle = SpanStyle(fontWeight = FontWeight.Bold),
            lineCount = 3,
            textStyle = TextStyle(
                color = heroForeground,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                lineHeight = 20.8.sp,
                textAlign = TextAlign.Start
            ),
            modifier = Modifier
                .clickable(onClick = { onAction(PodcastHomeAction.OpenSeriesDescription(podcastInfo)) })
        )
        Spacer(modifier = Modifier.height(15.dp))
        // Because clickable comes before heightIn, background and padding, the tap target spans
        // the whole coloured box, padding included, and the box is at least 50dp tall even for a
        // short label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onAction(PodcastHomeAction.OpenSeries(series.id)) })
                .heightIn(min = 50.dp)
                .background(heroForeground, shape = RoundedCornerShape(5.dp))
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label uses onHeroForeground so it stays readable on the heroForeground fill that
            // the description text uses as its own colour.
            Text(
                text = provideString(StringKey.Destination.Podcast.Home.HeroOpenSeries),
                color = colors.onHeroForeground,
                fontSize = 16.sp,
                fontWeight = FontWeight(700),
                lineHeight = 20.8.sp
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewPodcastHeroItemData() {
    // The empty lambda means taps in the preview do nothing.
    PodcastHeroItemData(
        series = PodcastHomeMockData.heroSeries1,
        onAction = { }
    )
}
