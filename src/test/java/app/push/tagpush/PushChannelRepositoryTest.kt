/*
 * Checks that PushChannelRepository saves no channel ids when the server refuses the registration.
 * Local storage is PushChannelsLocalStorage over a SecurePreferenceStorage named "channels", with
 * a config loader that returns null. The API object answers every registration with HTTP 500.
 */
package app.push.tagpush

import app.dynamicconfig.DynamicConfigLoader
import app.push.PushTokenStorage
import app.storage.SecurePreferenceStorage
import com.pritefen.push.PushChannelsBody
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class PushChannelRepositoryTest {

    @Test
    fun channelsThatTheServerRefusesAreNotStored() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val storage = PushChannelsLocalStorage(SecurePreferenceStorage("channels", context), object : DynamicConfigLoader {
            override suspend fun getConfig(): String? = null
        })
        val refusing = object : PushChannelsApi {
            override suspend fun registerPushChannels(registeredPushChannels: PushChannelsBody): Response<Unit> =
                Response.error(500, "".toResponseBody())
        }
        // runCatching swallows anything storeUserSubscription throws on the refusal, so the test
        // judges only the stored state afterwards.
        runCatching { PushChannelRepository(context, storage, refusing, PushTokenStorage()).storeUserSubscription(listOf("infos")) }
        // Null means no ids were written, not even the requested "infos".
        assertNull(storage.getUserChannelIds())
    }
}
