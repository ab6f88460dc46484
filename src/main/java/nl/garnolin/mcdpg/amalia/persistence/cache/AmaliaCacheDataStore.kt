/*
 * Wraps one DataStore of preferences: data and getData return the same flow of stored values, and
 * edit applies a transform atomically and returns the updated preferences.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow

/**
 * The preferences store that the SDK's modules share.
 */
class AmaliaCacheDataStore(private val dataStore: DataStore<Preferences>) {

    /**
     * Renames the JVM getter so that it does not clash with the getData() function.
     */
    @get:JvmName("data")
    val data: Flow<Preferences>
        get() = dataStore.data

    fun getData(): Flow<Preferences> = dataStore.data

    suspend fun edit(transform: suspend (MutablePreferences) -> Unit): Preferences = dataStore.edit(transform)
}
