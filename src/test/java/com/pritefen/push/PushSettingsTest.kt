/*
 * Robolectric tests of SettingsActivity's push notification screens against one ContentServer
 * shared by the whole class. serve writes the sample app config with three push categories (config
 * is that JSON with its closing brace replaced by a pushConfig object), and a push-settings file
 * with a "teams" namespace holding one highlighted tag. It then starts the server and points the
 * "app.server" system property at it; stopServing undoes this. Each test seeds ConfigCache through
 * startSettings and taps through the screens. Some tests flip a switch with toggleAfter, destroy
 * the activity and poll for the register file under the server folder holding the expected body.
 */
package com.pritefen.push

import android.Manifest
import android.app.NotificationManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import app.config.ConfigCache
import app.push.tagpush.PushChannelsListState
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.idle
import com.pritefen.nodes
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import com.pritefen.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.rules.TemporaryFolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ContentServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class PushSettingsTest : WithBoundServices() {
    /**
     * Returns the controller rather than the activity, so tests can drive pause, stop and destroy
     * themselves.
     */
    private fun startSettings(): org.robolectric.android.controller.ActivityController<SettingsActivity> {
        // The config cache outlives a test in this JVM: it holds what this class serves, as a fetch would.
        ConfigCache.getInstance().setConfig(config)
        // WorkManager can be initialised only once per process, hence the guard.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Idles once after setup so the first composition has run before the first tap.
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().also { idle() }
    }

    @Test
    fun pushNotificationsShowsTheServedChannelsAndASwitchedChannelIsRegistered() {
        val settings = startSettings()
        val root = settings.get().window.decorView
        tap(root, "Push notifications")
        // "Riverside FC" is the highlighted tag in the push-settings file that serve writes, so
        // seeing it means the served settings have loaded.
        waitFor { "Riverside FC" in texts(root) }
        val shown = texts(root)
        // "Infos" and "Regio - Gent" are two of the three configured categories; the two "All"
        // labels are the entry points to the full lists.
        assertTrue(shown.toString(), shown.containsAll(listOf("Infos", "Regio - Gent", "All categories", "All teams")))
        // Sport is no featured channel: only the list of all categories shows it.
        assertFalse(shown.toString(), "Sport" in shown)

        // Flips the switch that follows the "Infos" label, which is off before the tap.
        toggleAfter(root, "Infos")
        // The activity is taken through its whole teardown before polling, and the registration is
        // awaited after that.
        settings.pause().stop().destroy()

        // The path matches the register call's host and path under the server folder.
        val registered = data.root.resolve("mobileapi.news.example/mobile/push-notifications/register")
        waitFor { registered.isFile && registered.readText().contains("\"categoryId\":\"infos\"") }
    }

    @Test
    fun aSwitchedChannelMakesANewState() {
        val settings = startSettings()
        val root = settings.get().window.decorView
        tap(root, "Push notifications")
        waitFor { "Infos" in texts(root) }
        // The provider is keyed to the activity, so it returns the view model instance stored
        // there for this class.
        val state = ViewModelProvider(settings.get())[PushChannelViewModel::class.java].getUiState()
        // single throws unless exactly one channel has the id "infos".
        val infos = { s: PushChannelsListState -> s.allPushChannels.single { it.categoryId == "infos" }.subscriptionState }
        // Keeps the state object from before the tap, so the check below shows the toggle produced
        // a new state rather than an edit of the old one.
        val before = state.value
        toggleAfter(root, "Infos")
        // Expects "Infos" to be off in the old state and on in the current one.
        assertEquals(listOf(false, true), listOf(infos(before), infos(state.value)))
    }

    @Test
    fun allCategoriesListsEveryChannelAndATagSwitchedInItsNamespaceIsRegistered() {
        val settings = startSettings()
        val root = settings.get().window.decorView
        tap(root, "Push notifications")
        waitFor { "All categories" in texts(root) }
        tap(root, "All categories")
        waitFor { "Sport" in texts(root) }
        // The full category list holds the featured channels as well as Sport.
        assertTrue(texts(root).containsAll(listOf("Infos", "Regio - Gent")))

        // Back returns to the overview, where the "All teams" entry is shown again.
        settings.get().onBackPressedDispatcher.onBackPressed()
        waitFor { "All teams" in texts(root) }
        tap(root, "All teams")
        // Waits for the "All teams" label to disappear, so the match is on the team list itself
        // and not the overview.
        waitFor { "All teams" !in texts(root) && "Riverside FC" in texts(root) }
        toggleAfter(root, "Riverside FC")
        settings.pause().stop().destroy()

        val registered = data.root.resolve("mobileapi.news.example/mobile/push-tags/register")
        // The tag registration goes to its own endpoint, naming the urn of the switched tag.
        waitFor { registered.isFile && registered.readText().contains("\"subscribe\":[{\"urn\":\"urn:team:1\"}]") }
    }

    @Test
    fun withNotificationsOffTheOverviewAsksForThePermission() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are switched off before the activity starts, so the overview shows the
        // permission prompt.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val settings = startSettings()
        val root = settings.get().window.decorView
        tap(root, "Push notifications")
        waitFor { "Allow notifications" in texts(root) }
        tap(root, "Allow notifications")
        // The tap must have asked for exactly one permission, the notification one.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(settings.get()).lastRequestedPermission?.requestedPermissions?.single())
    }

    companion object {
        /**
         * Managed by hand instead of as a rule, because the server must serve for the whole class,
         * from before the first test until after the last.
         */
        private val data = TemporaryFolder()
        private lateinit var server: ContentServer
        /**
         * The "app.server" value from before serve, put back by stopServing.
         */
        private var setting: String? = null
        /**
         * The ConfigCache content from before this class, put back by stopServing.
         */
        private var cachedConfig: String? = null
        // The sample configuration with the push categories.
        private val config = File("src/test/resources/server-data/config.service.example/config/app/prod/android.json").readText().trim()
            .removeSuffix("}") + """, "pushConfig": {"categories": [{"categoryId": "infos", "categoryName": "Infos"},
               {"categoryId": "sport", "categoryName": "Sport"}, {"categoryId": "regio-gent", "categoryName": "Regio - Gent"}]}}"""

        /** The tag repository is built as the app starts (the media SDK's push provider takes it): the stand-in serves before that. */
        @BeforeClass @JvmStatic
        fun serve() {
            // The server folder is filled before the server starts.
            data.create()
            data.newFolder("config.service.example", "config", "app", "prod").resolve("android.json").writeText(config)
            // Saved before any test overwrites the cache in startSettings.
            cachedConfig = ConfigCache.getInstance().getConfig()
            data.newFolder("mobileapi.news.example", "mobile").resolve("push-settings.json").writeText(
                """{"namespaces": [{"namespaceId": "teams", "title": "Teams", "moreLabel": "All teams",
                   "tags": [{"tagId": "urn:team:1", "name": "Riverside FC", "highlighted": true}]}]}"""
            )
            // The server runs for the whole class; each test only reads from it or adds to it.
            server = ContentServer(data.root).start()
            setting = System.getProperty("app.server")
            // The app takes its server address from this property.
            System.setProperty("app.server", server.url)
        }

        @AfterClass @JvmStatic
        fun stopServing() {
            // Order mirrors serve: stop serving, restore the shared state, then remove the files.
            server.stop()
            cachedConfig?.let { ConfigCache.getInstance().setConfig(it) }
            System.setProperty("app.server", setting)
            data.delete()
        }
    }

    /** Taps the first switch after the text [text]. */
    private fun toggleAfter(root: View, text: String) {
        // Every semantics node in the window, parents before children, so positions follow tree
        // order.
        val all = nodes(root).flatMap { allNodes(it) }
        // Index of the first node whose text parts include an exact match for the label.
        val at = all.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // The nearest toggleable node at or after the label is taken as its switch, and its click
        // action is called directly.
        all.drop(at).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
