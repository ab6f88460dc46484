/*
 * Renders a localized instruction sentence with a star-outline icon placed inside the text. The
 * string is split around its "[icon]" marker and rebuilt as an annotated string with an
 * inline-content slot between the pieces. Text fills that slot from the map keyed by the same id.
 * A preview shows it inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Suppress("ModifierReused")
@Composable
internal fun PodcastFavouritesInstruction(modifier: Modifier = Modifier) {
    // Colors and typography come from the podcast destination theme composition local, so the icon
    // tint and the text color both use colors.bodyText.
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    val text = provideString(StringKey.Destination.Podcast.Home.FavouritesInstruction)
    // The split happens at the first "[icon]" only: for "Tap [icon] to save", part1 is "Tap " and
    // part2 is " to save".
    val part1 = text.substringBefore("[icon]")
    val part2 = text.substringAfter("[icon]")

    val annotatedString = buildAnnotatedString {
        append(part1)
        // The first argument is the id that Text looks up in inlineContent, so it must match the
        // map key below; the second is its alternate text.
        appendInlineContent("[icon]", "[icon]")
        append(part2)
    }

    val inlineContent = mapOf(
        "[icon]" to InlineTextContent(
            Placeholder(
                width = 18.sp,
                height = 18.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
            ),
        ) {
            Icon(
                painter = painterResource(R.drawable.mcdpg_ic_star_outline),
                contentDescription = provideString(StringKey.Common.ContentDescription.Favourite),
                modifier = Modifier.fillMaxHeight().padding(horizontal = 2.dp),
                tint = colors.bodyText,
            )
        },
    )

    Text(
        modifier = modifier,
        text = annotatedString,
        style = typography.smallBody,
        color = colors.bodyText,
        inlineContent = inlineContent,
    )
}

@Preview
@Composable
internal fun PreviewPodcastFavouritesInstruction() = PreviewRoot {
    PodcastFavouritesInstruction()
}
