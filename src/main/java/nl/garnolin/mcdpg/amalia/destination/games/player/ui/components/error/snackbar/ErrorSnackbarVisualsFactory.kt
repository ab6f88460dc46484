/*
 * Maps a throwable to snackbar visuals. Two known game errors get their own visuals, and every
 * other throwable is passed on to the shared AmaliaSnackbarVisualsFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException

class ErrorSnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider
) {

    /**
     * The branches are checked in order with is, so subclasses of a matched exception type also
     * get the special visuals. For example, an AdRewardRejected yields
     * RewardRejectedSnackbarVisuals.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals =
        when (e) {
            is AmaliaGamePublicationNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
            is AmaliaGameException.GameException.AdRewardRejected -> RewardRejectedSnackbarVisuals(stringProvider)
            else -> visualsFactory.createFrom(e)
        }
}
