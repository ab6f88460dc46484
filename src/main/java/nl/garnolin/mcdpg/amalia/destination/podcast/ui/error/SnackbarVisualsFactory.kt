/*
 * Picks snackbar visuals for an error: a missing podcast detail gets its own go-back visuals, and
 * any other throwable goes to the shared factory.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailNotFoundException

internal class SnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider
) {

    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = when (e) {
        is DetailNotFoundException -> {
            // A new instance, with freshly looked-up strings, is built on each call.
            NotFoundSnackbarVisuals(stringProvider)
        }

        else -> {
            visualsFactory.createFrom(e)
        }
    }
}
