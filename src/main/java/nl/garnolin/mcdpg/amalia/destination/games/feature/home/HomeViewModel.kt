/*
 * Forwards home-screen view tracking to the injected interaction tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.lifecycle.ViewModel

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

internal class HomeViewModel(
    private val homeTrackingReducer: GamesDestinationHomeInteractionTrackingReducer,
) : ViewModel() {
    /**
     * HomePage calls this from its TrackPage block; it delegates to trackScreenInfo.
     */
    fun trackHomeViewed() {
        homeTrackingReducer.trackScreenInfo()
    }
}
