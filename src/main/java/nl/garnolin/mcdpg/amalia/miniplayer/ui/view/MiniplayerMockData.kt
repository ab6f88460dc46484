/*
 * Holds fixed sample strings and progress for a miniplayer, plus a playing, non-loading view state
 * built from them.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

object MiniplayerMockData {
    const val image: String = ""
    const val title: String = "Racing Radio"
    const val subtitle: String = "Beep beep, so let's ride"
    val progress = MiniplayerProgress.Finite(0.45f)
    /**
     * Built from the constants above, so changing them changes this state too.
     */
    val viewState = MiniplayerViewState(
        title = title,
        subtitle = subtitle,
        progress = progress,
        isPlaying = true,
        isLoading = false
    )
}
