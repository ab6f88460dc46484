/*
 * Renders a VideoComposeView in a Robolectric activity and reads its Compose semantics tree to
 * check the time label and the progress bar value. The content state comes from
 * VideoViewStateMapper and is then copied with a position, a visible interface and a playing
 * state. The view gets a controller and that state, is attached, and the main looper is idled so
 * that composition runs. A recursive walk then gathers every text and every progress value in the
 * tree.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiSettings
import nl.garnolin.mcdpg.amalia.video.modern.ui.model.MCDPGVideoTheme
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.container.VideoComposeView
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.PreviewVideoController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoComposeViewTest {

    @Test
    fun aPlayingVideoShowsItsPositionDurationAndSeekBar() {
        // setup() takes the activity through create, start and resume, so setContentView attaches
        // the view to a live window.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The duration is 180_000 ms, which is 3:00. With the position 60_000 ms (1:00), the
        // expected label is "1:00 / 3:00" and the expected progress is 60_000 / 180_000 = 1/3.
        val playable = AmaliaVideoPlayable(
            mediaId = "m1",
            duration = 180_000,
            playableContent = AmaliaVideoPlayable.PlayableContent.Video("https://video.example/m1.m3u8"),
            playbackOptions = PlaybackOptions(),
        )
        // The state as VideoView builds it for a playing video whose controls are shown.
        val state = VideoViewStateMapper(AmaliaVideoModernUiSettings(MCDPGVideoTheme()))
            .toContentState(playable, isFullscreenEnabled = false)
            .copy(position = 60_000, isInterfaceVisible = true, playState = AmaliaPlayButtonState.Playing())
        val view = VideoComposeView(activity).apply {
            setController(PreviewVideoController)
            setPlayerState(state)
        }
        activity.setContentView(view)
        // Idling the main looper runs the queued frame work, so the composition and its semantics
        // exist before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = mutableListOf<String>()
        val progress = mutableListOf<Float>()
        // Walks the unmerged tree depth first. Each node's own text and progress are recorded, and
        // no text is merged into a parent.
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { progress += it.current }
            node.children.forEach(::collect)
        }
        // The ComposeView's first child is the Compose host view, which implements
        // ViewRootForTest. The cast throws if that child is anything else.
        collect((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)

        // Passing the collected texts as the message shows every label that was found when the
        // expected one is missing.
        assertTrue(texts.toString(), "1:00 / 3:00" in texts)
        // Comparing whole lists also asserts that exactly one node carries progress information.
        assertEquals(listOf(1f / 3f), progress)
    }
}
