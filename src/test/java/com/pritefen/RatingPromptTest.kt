/*
 * Checks the rating prompt at app start. With onboarding done and the launch counter preset,
 * starting MainActivity shows an AlertDialog with the rating title, and its positive button starts
 * a VIEW intent for the app's market page. Setup and teardown come from WithBoundServices.
 */
package com.pritefen

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import be.pellatix.android.news.mobile7sur7.R
import java.io.File
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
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
class RatingPromptTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun afterFiveLaunchesTheAppAsksOnceForARatingAndRateOpensTheStore() {
        // The sample folder is copied into the server rule's root before start(), so the data is
        // served when MainActivity loads.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val app = RuntimeEnvironment.getApplication()
        OnBoardingPreferences(app).setOnboardingComplete(true)
        // Seeds the launch counter in the default preferences. The test relies on 5 being enough
        // for this start to prompt.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rating_app_launches", 5).apply()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // The cast fails the test if no appcompat AlertDialog was shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.rating_prompt_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
    }
}
