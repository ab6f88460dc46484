/*
 * Stores one boolean preference per OneTimeKey, keyed by the constant's name, and exposes it as
 * "already shown". canShow and getFlags read these values as flows, and setShown and update write
 * them. Renaming a constant therefore loses its stored value.
 */
package nl.garnolin.mcdpg.amalia.one.time.usecase

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeFlag
import nl.garnolin.mcdpg.amalia.one.time.model.OneTimeKey
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore

class AmaliaOneTimeUseCase(private val cacheDataStore: AmaliaCacheDataStore) {

    /**
     * Emits the inverse of the stored flag. A missing key counts as false, so canShow emits true.
     */
    fun canShow(key: OneTimeKey): Flow<Boolean> {
        val preferenceKey = booleanPreferencesKey(key.name)
        return cacheDataStore.getData()
            .map { preferences ->
                !(preferences[preferenceKey] ?: false)
            }
    }

    fun getFlags(): Flow<List<OneTimeFlag>> {
        return cacheDataStore.getData()
            .map { preferences ->
                OneTimeKey.values().map {
                    OneTimeFlag(
                        it,
                        preferences[booleanPreferencesKey(it.name)] ?: false
                    )
                }
            }
    }

    suspend fun setShown(key: OneTimeKey) {
        cacheDataStore.edit {
            it[booleanPreferencesKey(key.name)] = true
        }
    }

    /**
     * Unlike setShown, this can write false, which makes canShow emit true again.
     */
    suspend fun update(key: OneTimeKey, value: Boolean) {
        cacheDataStore.edit {
            it[booleanPreferencesKey(key.name)] = value
        }
    }
}
