/*
 * Shows a transparent, white-tinted icon button whose tap depends on `state.isAboutShown`: while
 * the about view is shown it calls `onToggleAbout` directly, otherwise it opens a dropdown whose
 * one item calls the same callback. Whether the menu is open is kept as local remembered state,
 * not in the embed state. The dropdown runs under a copied color scheme so that it alone gets a
 * white surface.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Menu button of the podcast playlist embed.
 */
@Composable
fun PodcastPlaylistEmbedMenuButton(
    state: PodcastPlaylistEmbedState,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept across recompositions but reset to closed whenever this composable leaves composition.
    var showMenu by remember { mutableStateOf(false) }

    Box(
        modifier = modifier,
    ) {
        // Only the branch below can open the menu, so while the about view is shown the menu is
        // never opened.
        if (state.isAboutShown) {
            IconButton(
                onClick = onToggleAbout,
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                ),
            ) {
            }
        } else {
            IconButton(
                onClick = { showMenu = true },
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                ),
            ) {
            }
        }

        // The dropdown uses a light surface with dark content
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = AmaliaColors.White,
                onSurface = AmaliaColors.Nero,
            ),
        ) {
            // Dismissing, for example by tapping outside, only closes the menu and never toggles
            // the about view.
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
                modifier = Modifier.width(180.dp),
            ) {
                // The menu is closed before `onToggleAbout` is called. Otherwise `showMenu` would
                // stay true and the dropdown would remain expanded over the about view.
                DropdownMenuItem(
                    text = {
                    },
                    onClick = {
                        showMenu = false
                        onToggleAbout()
                    },
                )
            }
        }
    }
}
