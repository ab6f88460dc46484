package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress

/**
 * The miniplayer requires a view state to display the current state of the player.
 *
 * @param image url to image
 * @param title title of the show
 * @param subtitle subtitle of the show
 * @param progress progress of the player, either [MiniplayerProgress.Infinite] or [MiniplayerProgress.Finite]
 * @param isPlaying is audio being played
 * @param isLoading is currently loading
 */
data class MiniplayerViewState(
    val image: String = "",
    val title: String = "",
    val subtitle: String = "",
    val progress: MiniplayerProgress,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = true,
)
