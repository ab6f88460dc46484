/*
 * Sets the system status bar colour and icon style through the accompanist system UI controller on
 * each composition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun ColoredStatusBar(
    color: Color,
    darkIcons: Boolean
) {

    println("USE DARK ICONS: $darkIcons")

    // rememberSystemUiController keeps one controller across recompositions.
    val systemUiController = rememberSystemUiController()
    systemUiController.setStatusBarColor(
        color = color,
        darkIcons = darkIcons
    )
}
