/*
 * Wraps the shared EllipsisedText with the destination's "show more" string as a bold ellipsis,
 * and turns the text into a loading skeleton when showAsSkeleton is set.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.ellipsis

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.ellipsis.EllipsisedText
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton

/**
 * A description cut after [showLines] lines, ending in a bold "show more" when it is cut.
 */
@Composable
internal fun PodcastDestinationEllipsisedText(
    text: String,
    showLines: Int,
    style: TextStyle,
    showAsSkeleton: Boolean,
    modifier: Modifier = Modifier,
) {
    // The content span style is empty, so the body text takes all its styling from style, and only
    // the ellipsis is bold. The skeleton modifier is chained after the caller's modifier.
    EllipsisedText(
        contentText = text,
        contentTextStyle = SpanStyle(),
        ellipsisText = provideString(StringKey.Destination.Podcast.Common.ShowMore),
        ellipsisTextStyle = SpanStyle(fontWeight = FontWeight.Bold),
        lineCount = showLines,
        textStyle = style,
        modifier = modifier.skeleton(isVisible = showAsSkeleton),
    )
}
