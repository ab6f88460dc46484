/*
 * Checks that the video tab of the main screen shows the served playlist and plays its first video
 * to the end. The test copies the served data, starts the server, marks onboarding complete,
 * starts MainActivity and taps the video menu item. It then steps the main looper until any player
 * reports Completed. nodes walks the shown views down to each Compose root, and all flattens that
 * root's semantics tree, so the test can find both playlist titles among every visible text.
 */
package com.pritefen.video

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class VideoTabTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theVideoTabShowsTheServedPlaylistAndPlaysItsFirstVideoToTheEnd() {
        // The path is relative, so the test must run with the module directory as the working
        // directory.
        File("src/test/resources/server-data").copyRecursively(data.root)
        data.start()
        // Onboarding is marked done before the activity starts.
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.requireViewById<View>(R.id.menu_video).performClick()
        // The served clip lasts under a second: it has played when it is completed.
        val played = {
            MCDPGVideoPlayerCoordinator.getAll().any { it.state.playbackState is AmaliaVideoPlayerPlaybackState.Content.Completed }
        }
        // Each round advances the main looper clock by 50 ms and runs what is due, then sleeps 25
        // ms of real time for background work. The loop stops at 200 rounds or as soon as a clip
        // has completed.
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (played()) break
            Thread.sleep(25)
        }

        // This gathers each text of each semantics node under every shown Compose view in the
        // window.
        val texts = nodes(activity.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Both playlist titles must be shown. On failure the message lists all texts found.
        assertTrue(texts.toString(), "Harbour lights at dusk" in texts && "Market day in the square" in texts)
        assertTrue(MCDPGVideoPlayerCoordinator.getAll().map { it.state.playbackState }.toString(), played())
    }

    /**
     * A view that is not shown, because it or an ancestor is hidden or detached, is skipped with
     * all its children, so texts in hidden tabs do not count.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        // Measuring and laying out first brings the semantics tree up to date. The unmerged tree
        // keeps each text on its own node.
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { all(view.semanticsOwner.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The order is pre-order: the node itself, then each child's subtree in turn.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
