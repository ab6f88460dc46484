/*
 * Checks that PushSubscriptionProvider, built on a TagPushUseCase over an in-memory Room database,
 * registers a followed show tag and reports it as subscribed only while the system allows
 * notifications. The test starts the StandInServer rule and subscribes show-1 in the Video
 * namespace. It then checks that the urn appears in the register request, found under data.root.
 * Finally it turns notifications off through Robolectric's NotificationManager shadow. After that,
 * the same subscription must read as not subscribed and a new subscribe must fail.
 */
package app.mibevan

import android.app.NotificationManager
import android.content.Context
import androidx.room.Room
import app.push.tagpush.PushPermissionManager
import app.push.tagpush2.TagPushNamespaceMapper
import app.push.tagpush2.TagPushRepositoryImpl
import app.push.tagpush2.TagPushUseCase
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PushSubscriptionProviderTest {
    @get:Rule val data = StandInServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries keeps Room from rejecting DAO calls made on the test thread inside
     * runBlocking; the database is built per test instance and closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
    }

    @Test
    fun aShowFollowedFromThePlayerIsRegisteredAndCountsOnlyWhileNotificationsAreAllowed() = runBlocking {
        data.start()
        val provider = PushSubscriptionProvider(
            TagPushUseCase(TagPushRepositoryImpl(db.tagPushDao(), context), TagPushNamespaceMapper(), PushPermissionManager(context))
        )
        val show = MCDPGTagUrn("urn:video:show-1")

        assertEquals(MCDPGPushSubscriptionResult.Success(Unit), provider.subscribe(MCDPGPushSubscriptionNamespace.Video, show))
        // The register call is read back as a file at its host and path under data.root; only the
        // presence of the urn in its text is checked.
        assertTrue(data.root.resolve("mobileapi.news.example/mobile/push-tags/register").readText().contains("urn:video:show-1"))
        assertEquals(MCDPGPushSubscriptionResult.Success(true), provider.isSubscribedFlow(show).first())

        // The stored subscription for show-1 is not removed, yet reading the flow again afterwards
        // must give Success(false), so the subscribed state depends on the current notification
        // permission as well as on what is stored.
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        assertEquals(MCDPGPushSubscriptionResult.Success(false), provider.isSubscribedFlow(show).first())
        assertTrue(provider.subscribe(MCDPGPushSubscriptionNamespace.Video, MCDPGTagUrn("urn:video:show-2")) is MCDPGPushSubscriptionResult.Failure)
    }
}
