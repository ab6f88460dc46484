/*
 * Holds the texts, icon and optional close action that the success screen shows; a null close
 * hides its button.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

data class GameCompletedSuccessData(
    val title: String,
    val subtitle: String,
    val iconImage: AmaliaImageResource,
    val close: Close?,
) {
    data class Close(
        val closeText: String,
        val onClose: () -> Unit,
    )
}
