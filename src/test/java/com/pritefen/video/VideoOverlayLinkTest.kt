/*
 * Checks that a video link opens the video overlay, that its player plays the served clip to the
 * end, and that the toolbar's back button closes the overlay. openLink hands the link to the app.
 * startEachStarted then starts, one after another, the activities that get launched, until the
 * played check holds. The result is the list of activities it started, which the test expects to
 * be the overlay alone.
 */
package com.pritefen.video

import com.google.android.material.appbar.MaterialToolbar
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.openLink
import com.pritefen.startEachStarted
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class VideoOverlayLinkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aVideoLinkOpensTheOverlayWhichPlaysTheServedVideoAndClosesOnItsBackButton() {
        data.openLink("https://www.newsportal.example/video/harbour-lights-at-dusk-20001")

        // The screens that the link starts are started in turn, as the system would, until the
        // overlay's player has played the served clip (under a second long) to its end.
        val played = {
            MCDPGVideoPlayerCoordinator.getAll().any {
                // A player counts only if its media id is "20001", the number at the end of the
                // link's slug, and its playback state is Completed.
                it.playable.mediaId == "20001" && it.state.playbackState is AmaliaVideoPlayerPlaybackState.Content.Completed
            }
        }
        val started = startEachStarted { played() }
        // Exactly one activity was started, and it is the overlay.
        assertEquals(listOf(AmaliaVideoOverlayActivity::class.java), started.map { it.get().javaClass })
        // If this fails, the message lists every player's playback state.
        assertTrue(MCDPGVideoPlayerCoordinator.getAll().map { it.state.playbackState }.toString(), played())
        val overlay = started.single().get()
        // The toolbar's first child is the view the test taps as its back button. Tapping it must
        // start finishing the overlay.
        overlay.requireViewById<MaterialToolbar>(R.id.toolbar).getChildAt(0).performClick()
        assertTrue(overlay.isFinishing)
    }
}
