package nl.garnolin.mcdpg.amalia.player.modern.video.player

import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Stores and retrieves user track preferences (subtitle and video quality) using DataStore.
 *
 * @property cacheDataStore The DataStore instance used for persisting preferences.
 */
class VideoPlayerTrackStorage(private val cacheDataStore: AmaliaCacheDataStore, private val sdkSettings: AmaliaSdkSettings) {
    /**
     * Retrieves the user's preferred subtitle language, falling back to the SDK language.
     */
    suspend fun getPreferredSubtitleLocale(): String =
        cacheDataStore.data
            .map { preferences -> preferences[stringPreferencesKey(KEY_PREFERRED_SUBTITLE_LOCALE)] }
            .firstOrNull() ?: sdkSettings.language

    /**
     * Retrieves the user's preferred video bitrate, falling back to [BITRATE_AUTO].
     */
    suspend fun getPreferredVideoBitrate(): String =
        cacheDataStore.data
            .map { preferences -> preferences[stringPreferencesKey(KEY_PREFERRED_VIDEO_BITRATE)] }
            .firstOrNull() ?: BITRATE_AUTO

    /**
     * Saves the user's preferred subtitle language.
     *
     * @param locale The subtitle language (e.g., "en", "nl") to store.
     */
    suspend fun setPreferredSubtitleLocale(locale: String) {
        // Once a value is written under this key, getPreferredSubtitleLocale returns it instead of
        // falling back to the SDK language.
        cacheDataStore.edit { preferences ->
            preferences[stringPreferencesKey(KEY_PREFERRED_SUBTITLE_LOCALE)] = locale
        }
    }

    /**
     * Saves the user's preferred video quality.
     *
     * @param bitrate The track bitrate.
     */
    suspend fun setPreferredVideoBitrate(bitrate: String) {
        // Once a value is written under this key, getPreferredVideoBitrate returns it instead of
        // BITRATE_AUTO.
        cacheDataStore.edit { preferences ->
            preferences[stringPreferencesKey(KEY_PREFERRED_VIDEO_BITRATE)] = bitrate
        }
    }

    companion object {
        // Track preference keys
        private const val KEY_PREFERRED_SUBTITLE_LOCALE = "amalia_preferred_subtitle_locale"
        /**
         * These names are the keys saved in DataStore, so renaming one makes values stored under
         * the old name unreadable.
         */
        private const val KEY_PREFERRED_VIDEO_BITRATE = "amalia_preferred_video_bitrate"
        /**
         * Also returned when no bitrate has been stored.
         */
        const val BITRATE_AUTO = "auto"
        const val SUBTITLES_OFF = "off"
    }
}
