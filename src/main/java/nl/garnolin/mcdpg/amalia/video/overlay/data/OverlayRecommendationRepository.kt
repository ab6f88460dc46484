/*
 * Wraps the overlay recommendation API. The overlay view model receives this wrapper as its
 * repository.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.data

internal class OverlayRecommendationRepository(
    private val api: OverlayRecommendationApi,
)
