/*
 * Draws a tappable link-style button for the podcast home screen: a transparent, borderless
 * surface holding the label for the Home MyList string key and a small right chevron, colored and
 * styled from the podcast destination theme. The button reads typography and colors from
 * LocalPodcastDestinationTheme, wraps its surface in CustomRippleTheme so press feedback uses the
 * theme's ripple color, and forwards taps to the caller's onClick. A preview composable renders it
 * inside PreviewRoot for a chosen theme type, with a click that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.CustomRippleTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * The caller's modifier comes first in the chain, so its constraints are applied before the 48dp
 * minimums and the click handler are added.
 */
@Composable
internal fun PodcastBookmarksButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    val textColor = colors.titleLinkButton

    // Passing isLight lets the ripple pick a contrast that suits light or dark themes.
    CustomRippleTheme(
        colors.viewAllButtonRipple,
        colors.isLight
    ) {
        // The transparent background and zero elevations leave only the text, chevron and ripple
        // visible.
        val background = Color.Transparent

        Surface(
            // Minimum touch target of 48dp in both directions
            modifier = modifier
                .heightIn(min = 48.dp)
                .widthIn(min = 48.dp)
                .clickable {
                    onClick()
                },
            shape = RoundedCornerShape(5.dp),
            color = background,
            contentColor = textColor,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = null
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 3.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text and icon take their color from the Surface contentColor, which is
                // titleLinkButton.
                Text(
                    text = provideString(StringKey.Destination.Podcast.Home.MyList),
                    overflow = TextOverflow.Ellipsis,
                    style = typography.viewAllButtonText
                )

                // With a null contentDescription, the icon is decorative, so screen readers
                // announce only the text label.
                Icon(
                    painter = painterResource(id = R.drawable.mcdpg_ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }
        }
    }
}

/**
 * The no-op onClick lets the button render in previews without wiring navigation.
 */
@Composable
fun PreviewOpenBookmarksButton(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PreviewRoot(themeType) {
        PodcastBookmarksButton(
            onClick = {}
        )
    }
}
