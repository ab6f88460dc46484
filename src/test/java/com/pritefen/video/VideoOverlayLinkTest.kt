package com.pritefen.video

import android.content.Intent
import android.net.Uri
import com.google.android.material.appbar.MaterialToolbar
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.startEachStarted
import nl.garnolin.mcdpg.amalia.player.modern.video.coordinator.MCDPGVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayActivity
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class VideoOverlayLinkTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aVideoLinkOpensTheOverlayWhichPlaysTheServedVideoAndClosesOnItsBackButton() {
        File("src/test/resources/server-data").copyRecursively(data.root)
        data.start()
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val link = Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://www.newsportal.example/video/harbour-lights-at-dusk-20001"))
        Robolectric.buildActivity(MainActivity::class.java, link).setup()

        // The screens that the link starts are started in turn, as the system would, until the
        // overlay's player has played the served clip (under a second long) to its end.
        val played = {
            MCDPGVideoPlayerCoordinator.getAll().any {
                it.playable.mediaId == "20001" && it.state.playbackState is AmaliaVideoPlayerPlaybackState.Content.Completed
            }
        }
        val started = startEachStarted { played() }
        assertEquals(listOf(AmaliaVideoOverlayActivity::class.java), started.map { it.get().javaClass })
        assertTrue(MCDPGVideoPlayerCoordinator.getAll().map { it.state.playbackState }.toString(), played())
        val overlay = started.single().get()
        overlay.requireViewById<MaterialToolbar>(R.id.toolbar).getChildAt(0).performClick()
        assertTrue(overlay.isFinishing)
    }
}
