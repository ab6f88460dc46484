package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import q2.m0_2

/**
 * Holds one text style per text slot of the completed-success and error views.
 */
internal data class GameContainerTypography(
    val completedSuccessTitle: m0_2,
    val completedSuccessSubtitle: m0_2,
    val completedSuccessSecondaryButtonText: m0_2,
    val errorTitle: m0_2,
    val errorMessage: m0_2,
    val errorRetry: m0_2,
    val errorCode: m0_2,
)
