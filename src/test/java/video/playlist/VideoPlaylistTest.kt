/*
 * Serves a playlist JSON for production 1001 from the rule's folder and builds
 * VideoPlayListViewModel from VideoPlaylistModule's providers. The VideoPlaylist composable is set
 * as the activity's content, and the test polls until the view model holds videos. It then reads
 * every text in the Compose semantics tree and expects each title followed by its formatted
 * duration.
 */
package video.playlist

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import di.VideoPlaylistModule
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class VideoPlaylistTest {
    @get:Rule val data = StandInServer()

    @Test
    fun aProductionsPlaylistShowsTheServedVideosWithTheirDurations() {
        // Durations are in milliseconds. 125000 ms is 125 s, shown as "2:05". 3725000 ms is 3725
        // s, or 62 min 5 s, shown as "62:05", so minutes are not folded into hours.
        data.newFolder("mobileapi.news.example", "mobile", "video", "playlist").resolve("1001.json").writeText(
            """[{"id":"2001","title":"Harbour lights","duration":125000.0},{"id":"2002","title":"Market day","duration":3725000.0}]""",
        )
        data.start()
        // The view model as the app's component builds it (DaggerAppComponent over VideoPlaylistModule).
        val viewModel = VideoPlayListViewModel(
            VideoPlaylistModule.provideVideoPlaylistUseCase(
                VideoPlaylistModule.provideVideoPlaylistRepository(Dispatchers.IO),
                VideoPlaylistModule.provideVideoPlaylistDataMapper(),
            )
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { VideoPlaylist(videoProductionId = "1001", onLinkClicked = {}, viewModel = viewModel) }

        // Polls for up to 10 s, sleeping 20 ms and idling the main looper each time. A timeout
        // does not fail here; the assertion reports the result.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.videoPlayListVideos.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle, so the composition reflects the final state before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // setContent puts a ComposeView as the content's first child, and the ComposeView's first
        // child is the host view that implements ViewRootForTest.
        val root = (activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        assertEquals(listOf("Harbour lights", "2:05", "Market day", "62:05"), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    /**
     * Pre-order, with each node's own texts before its children's, which gives the
     * title-then-duration order that the assertion expects.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
