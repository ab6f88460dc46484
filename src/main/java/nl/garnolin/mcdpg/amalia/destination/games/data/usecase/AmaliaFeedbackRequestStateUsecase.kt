/*
 * Exposes the stored feedback request state and advances it from Idle to ShouldShow to Shown. Each
 * step writes only if the feature is enabled and the stored state equals that step's starting
 * state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestState
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore

internal class AmaliaFeedbackRequestStateUsecase(
    internal val settings: AmaliaDestinationGamesDataSettings,
    private val dataStore: FeedbackRequestStateDataStore
) {
    val state = dataStore.state
        .map {
            // With the setting off, observers see Idle whatever is stored.
            if (settings.isFeedbackRequestEnabled) it else FeedbackRequestState.Idle
        }

    private suspend fun isValid(initialState: FeedbackRequestState): Boolean {
        if (!settings.isFeedbackRequestEnabled) return false
        // A null first value from an empty flow never matches, so no update happens.
        return dataStore.state.firstOrNull() == initialState
    }

    private suspend fun updateWhenValid(initialState: FeedbackRequestState, updateState: FeedbackRequestState) {
        if (isValid(initialState).not()) return
        dataStore.update(updateState)
    }

    suspend fun markAsShouldShow() =
        updateWhenValid(FeedbackRequestState.Idle, FeedbackRequestState.ShouldShow)

    /**
     * Calling this from Idle or Shown does nothing.
     */
    suspend fun markAsShown() =
        updateWhenValid(FeedbackRequestState.ShouldShow, FeedbackRequestState.Shown)
}
