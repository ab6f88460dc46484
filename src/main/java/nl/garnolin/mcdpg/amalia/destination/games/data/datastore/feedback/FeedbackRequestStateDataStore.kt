/*
 * Persists a FeedbackRequestState as an integer in the shared AmaliaCacheDataStore preferences.
 * update maps the state to its entity code and writes it, and state maps each preferences emission
 * back into a state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class FeedbackRequestStateDataStore(private val cacheDataStore: AmaliaCacheDataStore) {

    /**
     * The stored value is the entity's integer code, so renumbering FeedbackRequestStateEntity
     * changes how existing stored values read back.
     */
    private val key = intPreferencesKey("mcdpg_games_destination_feedback_request_state")

    // A missing or unknown stored value falls back to Idle.
    val state: Flow<FeedbackRequestState> = cacheDataStore.data.map {
        // Finds the entity whose code matches: a stored 1 gives ShouldShow, while a code such as 5
        // matches none and yields Idle.
        it[key]?.let { value -> FeedbackRequestStateEntity.values().find { entity -> entity.value == value } }
            ?.let(::toState)
            ?: FeedbackRequestState.Idle
    }

    /**
     * Exhaustive when: adding a state fails to compile until it is mapped here and in toState.
     */
    private fun toEntity(state: FeedbackRequestState) = when (state) {
        FeedbackRequestState.Idle -> FeedbackRequestStateEntity.Idle
        FeedbackRequestState.ShouldShow -> FeedbackRequestStateEntity.ShouldShow
        FeedbackRequestState.Shown -> FeedbackRequestStateEntity.Shown
    }

    private fun toState(entity: FeedbackRequestStateEntity) = when (entity) {
        FeedbackRequestStateEntity.Idle -> FeedbackRequestState.Idle
        FeedbackRequestStateEntity.ShouldShow -> FeedbackRequestState.ShouldShow
        FeedbackRequestStateEntity.Shown -> FeedbackRequestState.Shown
    }

    suspend fun update(state: FeedbackRequestState) {
        cacheDataStore.edit {
            it[key] = toEntity(state).value
        }
    }
}
