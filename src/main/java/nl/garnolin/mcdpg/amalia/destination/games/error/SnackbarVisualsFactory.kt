package nl.garnolin.mcdpg.amalia.destination.games.error

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory

/**
 * The games destination's error snackbars: the SDK's snackbar for each error.
 */
internal class SnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = visualsFactory.createFrom(e)
}
