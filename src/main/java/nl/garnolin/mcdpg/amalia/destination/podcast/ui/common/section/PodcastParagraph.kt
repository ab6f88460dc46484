package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastParagraphData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * A themed paragraph section.
 *
 * Shows the content of the paragraph as body text on the theme's surface color.
 *
 * @param data The data to show for the paragraph.
 * @param modifier Optional modifier to adjust this composable.
 */
@Composable
public fun PodcastParagraph(
    data: AmaliaPodcastParagraphData,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // Padding comes before background, so the outer 10dp stays unpainted and acts as a margin;
    // only the area inside it takes the surface color. With the Text's own 15dp, the text starts
    // 25dp from the Box's outer edge.
    Box(
        modifier = modifier
            .padding(10.dp)
            .background(colors.surface)
    ) {
        Text(
            text = data.content,
            modifier = Modifier.padding(15.dp),
            color = colors.titleText,
            style = typography.largeBody
        )
    }
}

@Preview
@Composable
fun PreviewPodcastParagraph() {
    PreviewRoot {
        PodcastParagraph(
            data = AmaliaPodcastParagraphData(content = "Lorem ipsum dolor sit amet."),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
