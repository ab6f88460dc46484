/*
 * Sends a bundle page's analytics through GamesDestinationInteractionTracking. Screen info goes
 * out with a fixed page type, category and screen name. Teaser clicks carry the game's one-based
 * position in the bundle, the bundle slug as the list and the game teaser type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PageCategory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PageType
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TeaserType

/**
 * Tracks a bundle's page: its screen info and the clicks on its games, with the game's position in
 * the bundle.
 */
internal class GamesDestinationBundleInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
) {
    fun trackScreenInfo() {
        tracking.onBundleScreenInfo(
            pageType = PageType.Overview.value,
            pageCategory = PageCategory.Game.value,
            pageScreenName = BUNDLE_SCREEN_NAME,
        )
    }

    /**
     * The position is one-based: a click on the third item finds index 2 and sends 3. If clickedId
     * is not in items, indexOfFirst gives -1, so position 0 is sent and the click is still
     * tracked.
     */
    fun trackTeaserClick(items: ImmutableList<GameListItem>, clickedId: String, bundleSlug: String) {
        tracking.onTeaserClick(
            positionItemInList = items.indexOfFirst { it.gameId == clickedId } + 1,
            list = bundleSlug,
            type = TeaserType.Game.value,
            contentId = clickedId,
        )
    }

    private companion object {
        const val BUNDLE_SCREEN_NAME = "game-bundle-overview"
    }
}
