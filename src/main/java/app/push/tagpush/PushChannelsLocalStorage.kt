/*
 * Merges the channel catalogue parsed from dynamic config JSON with the category ids saved in
 * secure preferences. getUserChannelsSubscription reads the catalogue and then flags channels from
 * the saved id set, and saveUserChannelIds writes that set under the same key.
 */
package app.push.tagpush

import app.dynamicconfig.DynamicConfigLoader
import app.dynamicconfig.DynamicConfigLoaderImpl
import app.storage.SecurePreferenceStorage
import com.google.gson.Gson
import com.pritefen.push.Channels
import com.pritefen.push.PushConfig

class PushChannelsLocalStorage(
    private val securePreferenceStorage: SecurePreferenceStorage = SecurePreferenceStorage("be.pellatix.android.news.mobile7sur7.notification_store"),
    private val dynamicConfigLoader: DynamicConfigLoader = DynamicConfigLoaderImpl()
) {

    suspend fun getChannelsFromDynamicConfig(): List<Channels> {
        val dynamicString = dynamicConfigLoader.getConfig()
        // A null result at any level throws IllegalStateException, which
        // getUserChannelsSubscription turns into an empty list.
        return Gson().fromJson<PushConfig>(dynamicString, PushConfig::class.java)?.pushConfig?.categories
            ?: throw IllegalStateException("Dynamic config file is not available.")
    }

    fun getUserChannelIds(): Set<String>? =
        securePreferenceStorage.getStringSet("USER_CHANNELS", null)

    // Marks each configured channel as subscribed when its category id was saved by the user.
    suspend fun getUserChannelsSubscription(): List<Channels> =
        try {
            val channels = getChannelsFromDynamicConfig()
            // With no saved set, channels keep the subscriptionState they were parsed with.
            getUserChannelIds()?.let {
                channels.forEach { channel ->
                    channel.subscriptionState = false
                    if (it.contains(channel.categoryId)) {
                        channel.subscriptionState = true
                    }
                }
            }
            channels
        } catch (e: IllegalStateException) {
            emptyList()
        }

    fun saveUserChannelIds(categoryIdList: List<String>) {
        // Duplicate ids collapse, and the whole stored set is replaced.
        securePreferenceStorage.putStringSet("USER_CHANNELS", categoryIdList.toSet())
    }
}
