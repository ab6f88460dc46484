/*
 * Serves a config, and stores the same config as fallback, that requires a newer app version than
 * the one under test. It then starts MainActivity and waits for the force-update dialog. The test
 * checks the dialog's title, presses its positive button, and checks that a view intent for the
 * app's store page was started.
 */
package com.pritefen

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.FallbackConfigStore
import be.pellatix.android.news.mobile7sur7.R
import java.io.File
import onboarding.OnBoardingPreferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AppUpdateTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Before
    fun setUp() {
        // The shared sample data is copied into the server's root before the config file in it is
        // rewritten.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        // The config asks for a newer version than this one (8.62.1), served and kept as fallback.
        val config = File(data.root, "config.service.example/config/app/prod/android.json")
        // Adds a "required" version of 8.70.0 under version → android → "23", keeping the rest of
        // the served config.
        val required = JSONObject(config.readText())
            .put("version", JSONObject().put("android", JSONObject().put("23", JSONObject().put("required", "8.70.0"))))
            .toString()
        config.writeText(required)
        // Stored as fallback too, so the start sees the same requirement whether it reads the
        // fetched config or the stored one.
        FallbackConfigStore().writeFallback(required)
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
    }

    @Test
    fun anOutdatedAppAsksForTheUpdateAndItsOkOpensTheStorePage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog: AlertDialog? = null
        // Up to 50 rounds of 100 ms, about 5 seconds: run queued main-thread work, then look for
        // the latest dialog. If none appears, dialog!! below fails the test.
        for (i in 1..50) {
            ShadowLooper.idleMainLooper()
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog != null) break
            Thread.sleep(100)
        }

        // The title is read through appcompat's alertTitle view, since AlertDialog exposes no
        // getter for it.
        assertEquals(activity.getString(R.string.force_update_needed), dialog!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The shadow records the intent that the button's click started; it is read only after the
        // looper has run the click's work.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
    }
}
