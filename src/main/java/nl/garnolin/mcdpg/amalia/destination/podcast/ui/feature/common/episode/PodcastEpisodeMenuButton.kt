/*
 * Shows an overflow icon button that opens a dropdown of the given menu options. Each option is
 * labelled by its string key, in the podcast theme's body text colour and large body style.
 * Tapping an item closes the menu before running that option's action.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastEpisodeMenuButton(
    menuOptions: List<PodcastEpisodeMenuOption>,
    modifier: Modifier = Modifier,
) {
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val dropdownBackground = colors.dropdownBackground
    val bodyTextColor = colors.bodyText
    // Expanded flag kept across recompositions. The icon button sets it to true, and a dismiss or
    // a picked item sets it to false.
    var isShown by remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu so that it opens next to the icon button.
    Box {
        PodcastEpisodeActionButton(
            painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            onClick = { isShown = true },
            modifier = modifier,
        )
        // The caller's modifier goes only to the button. The menu gets its own rounded background
        // and opens 5 dp below the anchor.
        DropdownMenu(
            expanded = isShown,
            onDismissRequest = { isShown = false },
            modifier = Modifier.background(dropdownBackground, RoundedCornerShape(5.dp)),
            offset = DpOffset(0.dp, 5.dp),
        ) {
            // With an empty list, tapping the button opens a menu with no items.
            menuOptions.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = provideString(option.key),
                            color = bodyTextColor,
                            style = typography.largeBody,
                        )
                    },
                    onClick = {
                        isShown = false
                        option.onClick()
                    },
                )
            }
        }
    }
}
