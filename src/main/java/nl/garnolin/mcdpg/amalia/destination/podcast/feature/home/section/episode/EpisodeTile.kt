/*
 * Renders one podcast episode as a fixed-width card: cover art on top, then the podcast name, a
 * title whose prefix is coloured, and a subtitle with an inline label. EpisodeTile reads the
 * Episode and passes the title and subtitle fields to two private composables that build the
 * styled text. Colours come from LocalPodcastDestinationColors.current, so they follow whichever
 * palette is provided around the tile. PreviewEpisodeTile shows a sample episode inside Preview
 * once for each value the boolean provider supplies.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.common.inlinestring.InlineStringGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
fun EpisodeTile(
    episode: Episode,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, followed by the 275dp width and a surface
    // background clipped to 5dp rounded corners.
    Column(
        modifier
            .width(275.dp)
            .background(LocalPodcastDestinationColors.current.surface, RoundedCornerShape(5.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The cover has a fixed 150dp square size, with 15dp of space above it. The text column's
        // own 15dp padding supplies the gap below it.
        CoverArt(
            imageUrl = episode.imageUrl,
            showShadow = true,
            modifier =
                Modifier
                    .padding(top = 15.dp)
                    .size(150.dp),
        )
        Column(
            Modifier
                .fillMaxWidth()
                .padding(15.dp),
        ) {
            // The podcast name is cut to one line with an ellipsis, so a long name cannot push the
            // title down.
            Text(
                text = episode.podcastName,
                color = LocalPodcastDestinationColors.current.mutedText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall,
            )
            EpisodeTileTitle(
                titlePrefix = episode.titlePrefix,
                title = episode.title,
            )
            // The 3dp gap above the subtitle is passed in as its modifier.
            EpisodeTileSubtitle(
                subtitle = episode.subtitle,
                showPremium = episode.isPremium,
                modifier = Modifier.padding(top = 3.dp),
            )
        }
    }
}

/**
 * The text and the inlineContent map come from the same generator result, so any inline
 * placeholders in the text can find their matching entries.
 */
@Composable
private fun EpisodeTileSubtitle(
    subtitle: String,
    showPremium: Boolean,
    modifier: Modifier = Modifier,
) {
    val content = InlineStringGenerator.generatePremiumLabel(subtitle, "", showPremium)
    Text(
        text = content.text,
        modifier = modifier,
        color = LocalPodcastDestinationColors.current.mutedText,
        style = MaterialTheme.typography.bodySmall,
        inlineContent = content.content,
    )
}

/**
 * The title is shown in bodyLarge, limited to two lines with an ellipsis, and has its own 3dp top
 * padding.
 */
@Composable
private fun EpisodeTileTitle(
    titlePrefix: String,
    title: String,
) {
    // The prefix is drawn in the primary colour, followed by the plain title
    val annotatedString =
        buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = LocalPodcastDestinationColors.current.primary),
                block = {
                    append(titlePrefix)
                },
            )
            // A single space always separates the prefix from the title. For example, "S1 E1" and
            // "Nieuwe podcast" become "S1 E1 Nieuwe podcast".
            append(' ')
            append(title)
        }
    Text(
        text = annotatedString,
        modifier = Modifier.padding(top = 3.dp),
        style = MaterialTheme.typography.bodyLarge,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
fun PreviewEpisodeTile(
    @PreviewParameter(BooleanPreviewProvider::class) useDarkTheme: Boolean,
) {
    // useDarkTheme is handed to Preview, which wraps the tile.
    Preview(useDarkTheme) {
        EpisodeTile(
            Episode(
                isPremium = false,
                titlePrefix = "S1 E1",
                title = "Nieuwe podcast",
                subtitle = "Episode",
                description = "",
                imageUrl = "gfskdfgskdjfgskdjfgkldsjfkgkldfgjksdfgklsdjfgklsdjfghsdjk",
                releaseDate = "gfskdfgskdjfgskdjfgkldsjfkgkldfgjksdfgklsdjfgklsdjfghsdjk",
                url = "gfskdfgskdjfgskdjfgkldsjfkgkldfgjksdfgklsdjfgklsdjfghsdjk",
                showId = "1",
                showName = "Nieuwe podcast",
                podcastName = "Nieuwe podcast",
            ),
        )
    }
}
