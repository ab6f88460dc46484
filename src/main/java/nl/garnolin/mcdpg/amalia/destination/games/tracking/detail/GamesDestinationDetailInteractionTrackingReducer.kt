/*
 * Sends a game detail page's analytics through GamesDestinationInteractionTracking. It covers
 * screen info carrying the game id, publication clicks and push subscription changes. Each method
 * forwards one call with fixed page values.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.detail

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.PageCategory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TeaserType

/**
 * Tracks a game's details page: its screen info, the clicks on its publications (with the
 * publication's position in its variant) and push subscription changes.
 */
internal class GamesDestinationDetailInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking,
) {
    fun trackScreenInfo(gameId: String) {
        tracking.onGameDetailScreenInfo(
            pageType = DETAIL_PAGE_TYPE,
            pageCategory = PageCategory.Game.value,
            pageScreenName = DETAIL_SCREEN_NAME,
            gameId = gameId,
        )
    }

    fun trackTeaserClick(variants: List<GameVariant>, publicationId: String) {
        // The first variant holding the publication supplies the list name. If a publication sits
        // in several variants, only that first one counts. If no variant holds it, nothing is
        // tracked.
        val variant = variants.firstOrNull { variant -> variant.publications.any { it.publicationId == publicationId } } ?: return
        // The variant was found by the same id, so indexOfFirst cannot give -1 here and the
        // position is at least 1. For example, the second publication is sent as 2.
        tracking.onTeaserClick(
            positionItemInList = variant.publications.indexOfFirst { it.publicationId == publicationId } + 1,
            list = variant.name,
            type = TeaserType.Game.value,
            contentId = publicationId,
        )
    }

    fun trackPushSubscriptionChange(gameUrn: String, isSubscribed: Boolean) {
        tracking.onPushSubscriptionChange(gameUrn = gameUrn, isSubscribed = isSubscribed)
    }

    private companion object {
        const val DETAIL_PAGE_TYPE = "detail"
        const val DETAIL_SCREEN_NAME = "game-detail"
    }
}
