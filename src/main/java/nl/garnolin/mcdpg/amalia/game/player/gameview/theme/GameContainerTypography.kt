/*
 * Holds the text styles for the game container's completed-success and error screens as one
 * immutable value, read through LocalGameContainerTypography.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.ui.text.TextStyle

internal data class GameContainerTypography(
    val completedSuccessTitle: TextStyle,
    val completedSuccessSubtitle: TextStyle,
    val completedSuccessSecondaryButtonText: TextStyle,
    val errorTitle: TextStyle,
    val errorMessage: TextStyle,
    val errorRetry: TextStyle,
    val errorCode: TextStyle,
)
