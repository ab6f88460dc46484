/*
 * Walks the settings screen reached from the menu and checks that the dark-mode choice reaches
 * AppCompatDelegate and the saved preference. It also checks this after a low-memory call followed
 * by a configuration change. Both tests clear AppCompatDelegate's private activity delegate
 * collection by reflection before the night mode changes. Afterwards they reset the default night
 * mode to follow-system. textViews gathers the texts of plain TextViews.
 */
package com.pritefen.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import app.theme.AppDarkMode
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.idle
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theMenusSettingsShowTheListAndTheDarkModeDialogSetsTheMode() {
        // newFolder creates mobile/settings; the terms page later shows the html from this file.
        data.newFolder("mobileapi.news.example", "mobile", "settings").resolve("terms-of-use.json")
            .writeText("""{"html": "<p>Served terms</p>"}""")
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.menu_super_menu).performClick()
        // idle runs between steps so that queued work settles before the next tap.
        idle()
        tap(main.window.decorView, "Settings")

        // The tap only records the settings intent; the test then builds SettingsActivity from
        // that intent itself.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        idle()
        assertTrue(texts(settings.window.decorView).containsAll(listOf("Dark mode", "Push notifications", "Terms of use", "App info")))

        tap(settings.window.decorView, "Dark mode")
        // Earlier test classes in this JVM leave their activities undestroyed; a mode change would recreate them too.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // The choice dialog is found as the latest shown dialog, and its option is tapped by the
        // dark_mode_on string.
        tap(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.dark_mode_on))

        // Both the process-wide mode and AppDarkMode's saved value must be night on.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppDarkMode.NIGHT_ON, AppDarkMode.getSavedMode(app))
        // Resets the process-wide mode so that later tests in this JVM start from follow-system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        tap(settings.window.decorView, "Terms of use")
        // textViews reads plain TextViews, so this waits until the terms page shows the served
        // html's text.
        waitFor { textViews(settings.window.decorView).any { "Served terms" in it } }
        // Going back returns to the settings list, so App info can be tapped next.
        settings.onBackPressedDispatcher.onBackPressed()
        idle()

        tap(settings.window.decorView, "App info")
        assertTrue("App version" in texts(settings.window.decorView))
    }

    @Test
    fun aConfigurationChangeAfterLowMemoryStillAppliesTheChosenDarkMode() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // onLowMemory runs first. The preference is then saved with commit so it is written before
        // the configuration change, which is expected to apply it.
        app.onLowMemory()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.key_dark_mode_list_preference), app.getString(R.string.dark_mode_on)).commit()
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()

        // The current configuration is passed unchanged; only the saved preference is expected to
        // set night mode.
        app.onConfigurationChanged(app.resources.configuration)
        idle()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Recurses through view groups and collects each TextView's text; other views add nothing.
     */
    private fun textViews(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
