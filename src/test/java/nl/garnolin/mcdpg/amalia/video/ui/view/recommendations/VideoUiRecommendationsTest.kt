/*
 * Installs the SDK with its modules against the acceptance environment, serves a recommendations
 * JSON from the rule's folder, and asks the RecommendationsViewModel from the Koin context for a
 * MyChannelsMediaSource's recommendations. The view model reports source updates through one
 * callback and the final result through another. The test blocks on the result, idles the main
 * looper, and checks that the updates went Fetching, then Ready, carrying the served title. The
 * source passed in stays Idle, and closeAmaliaSdk undoes installSdk after each test.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import android.os.Looper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.modern.data.AmaliaVideoModernDataModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class VideoUiRecommendationsTest {
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed, so the next test's installSdk does
        // not meet this one's SDK.
        closeAmaliaSdk()
    }

    @Test
    fun aVideosRecommendationsAreFetchedIntoANewCopyOfItsSource() {
        // The file sits at host/v1/recommendations/video/p1.json, where the request for media id
        // p1 is expected to land.
        data.newFolder("api-preview.video-platform.example", "v1", "recommendations", "video").resolve("p1.json")
            .writeText("""{"videos":[{"id":"p2","title":"Replay"}]}""")
        // Started before installSdk, so app.server already points at the served folder when the
        // modules are installed.
        data.start()
        installSdk(
            AmaliaUtilKotlinModule {},
            AmaliaNetworkModule { apiEnvironment = AmaliaEnvironment.Acceptance },
            AmaliaPersistenceModule {},
            AmaliaCommonDataModule {},
            AmaliaVideoModernDataModule {},
            AmaliaVideoDataModule {},
            AmaliaVideoUiModule {},
        )
        val source = MyChannelsMediaSource("p1")
        val updates = mutableListOf<MyChannelsMediaSource>()
        // Bridges the result callback to a value that runBlocking can await.
        val result = CompletableDeferred<AmaliaResult<Recommendations>>()

        AmaliaKoinContext.instance.get<RecommendationsViewModel>()
            .getRecommendations(source, { updates += it }, { result.complete(it) })
        // Blocks the test thread until the result callback completes the deferred; if that
        // callback never comes, the test hangs.
        assertTrue(runBlocking { result.await() } is AmaliaResult.Success)
        // Runs any work queued on the main looper, so updates delivered there are recorded before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        // Each update is a new copy of the source that carries its own fetchState.
        assertEquals(listOf(NetworkState.Fetching, NetworkState.Ready), updates.map { it.fetchState })
        assertEquals("Replay", updates.last().extra?.recommendations?.videos?.single()?.title)
        // The original source's fetch state is left untouched.
        assertEquals(NetworkState.Idle, source.fetchState)
    }
}
