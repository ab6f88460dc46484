/*
 * Sends clicks on a dynamic touch point's games as game teaser clicks, with the bundle slug as the
 * list name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TeaserType

/**
 * Tracks the clicks on a dynamic touch point's games.
 */
internal class GamesDynamicTouchPointInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
) {
    /**
     * positionIndex is passed on unchanged, with no 1 added as the bundle and home reducers do.
     * Whether it is zero- or one-based rests with the caller.
     */
    fun trackTeaserClick(positionIndex: Int, gameId: String, bundleSlug: String) {
        tracking.onTeaserClick(
            positionItemInList = positionIndex,
            list = bundleSlug,
            type = TeaserType.Game.value,
            contentId = gameId,
        )
    }
}
