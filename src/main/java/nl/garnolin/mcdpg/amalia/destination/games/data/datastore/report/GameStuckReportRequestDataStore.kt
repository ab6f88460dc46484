/*
 * Persists one boolean flag in the shared cache preferences that says whether to ask for a
 * game-stuck report. shouldRequest streams the flag and update overwrites it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

internal class GameStuckReportRequestDataStore(private val cacheDataStore: AmaliaCacheDataStore) {

    /**
     * If this key name changes, stored answers are no longer found and the true default applies
     * again.
     */
    private val key = booleanPreferencesKey("mcdpg_games_destination_game_stuck_report_request")

    // Defaults to true while nothing has been stored yet.
    val shouldRequest: Flow<Boolean> = cacheDataStore.data.map { it[key] ?: true }

    suspend fun update(shouldRequest: Boolean) {
        cacheDataStore.edit { it[key] = shouldRequest }
    }
}
