package com.pritefen.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import app.theme.AppDarkMode
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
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
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theMenusSettingsShowTheListAndTheDarkModeDialogSetsTheMode() {
        data.newFolder("mobileapi.news.example", "mobile", "settings").resolve("terms-of-use.json")
            .writeText("""{"html": "<p>Served terms</p>"}""")
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.menu_super_menu).performClick()
        idle()
        click(main.window.decorView, "Settings")

        val started = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        idle()
        assertTrue(texts(settings.window.decorView).containsAll(listOf("Dark mode", "Push notifications", "Terms of use", "App info")))

        click(settings.window.decorView, "Dark mode")
        // Earlier test classes in this JVM leave their activities undestroyed; a mode change would recreate them too.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.dark_mode_on))

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppDarkMode.NIGHT_ON, AppDarkMode.getSavedMode(app))
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        click(settings.window.decorView, "Terms of use")
        waitFor { textViews(settings.window.decorView).any { "Served terms" in it } }
        settings.onBackPressedDispatcher.onBackPressed()
        idle()

        click(settings.window.decorView, "App info")
        assertTrue("App version" in texts(settings.window.decorView))
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            idle()
            if (done()) return
            Thread.sleep(50)
        }
        error("not shown in time")
    }

    private fun textViews(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    /** Taps the nearest clickable node that holds [text]. */
    private fun click(root: View, text: String) {
        val path = nodes(root).firstNotNullOfOrNull { pathTo(it, text) } ?: error("not on screen: $text in ${texts(root)}")
        path.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun pathTo(node: SemanticsNode, text: String): List<SemanticsNode>? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) listOf(node)
        else node.children.firstNotNullOfOrNull { pathTo(it, text) }?.let { listOf(node) + it }

    private fun texts(root: View): List<String> = nodes(root).flatMap { all(it) }.flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
