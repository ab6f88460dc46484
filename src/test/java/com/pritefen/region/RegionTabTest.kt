/*
 * Drives MainActivity's region tab under Robolectric, using JSON files written into the
 * StandInServer rule's folders. Each test first writes the regions list, and the first test also
 * writes a region's section feed. It then starts the server, sets up WorkManager if needed, marks
 * onboarding complete and sets the stored region selection in AppDatabase, all before building the
 * activity. With a region stored, the tab must show that region's feed; with the selection
 * cleared, it must show the select-region prompt, whose button leads to the region picker.
 */
package com.pritefen.region

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.nodes
import com.pritefen.texts
import com.pritefen.waitFor
import com.pritefen.db.AppDatabase
import entity.ActiveRegion
import kotlinx.coroutines.runBlocking
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class RegionTabTest : WithBoundServices() {
    /**
     * JUnit rule that owns the folder tree the tests fill with JSON; each test writes its files
     * before it calls start().
     */
    @get:Rule val data = StandInServer()


    @Test
    fun theRegionTabShowsTheStoredRegionsFeed() {
        val mobile = data.newFolder("mobileapi.news.example", "mobile")
        mobile.resolve("regions.json").writeText(
            """{"highlighted": [{"name": "Riverside", "url": "sections/riverside"}],
               "sections": [{"name": "North", "regions": [{"name": "Oakfield", "url": "sections/oakfield"}]}]}"""
        )
        // mkdirs creates the sections folder, which newFolder did not. This file matches the
        // highlighted entry's url, sections/riverside, and the test waits for its article title.
        mobile.resolve("sections").apply { mkdirs() }.resolve("riverside.json").writeText(
            """{"mainContent": [{"type": "uno", "article": {"id": "r1", "title": "Riverside market returns to the old quay"}}]}"""
        )
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // An earlier test in the same JVM may already have set up WorkManager, so the startup
        // InitializationProvider runs only when it is not yet initialized, which avoids a second
        // initialization.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        // Stores riverside as the active region to match the highlighted entry served above, so
        // the tab has a feed to load.
        runBlocking { AppDatabase.getInstance(app).regionDao().selectRegion(ActiveRegion(key = "riverside", name = "Riverside")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.requireViewById<View>(R.id.menu_region).performClick()
        // Polls until the article title written to riverside.json is among the decor view's texts.
        waitFor { "Riverside market returns to the old quay" in texts(activity.window.decorView) }

        assertEquals(R.id.region_tab, activity.navController.currentDestination?.id)
    }

    @Test
    fun theRegionOnboardingsButtonOpensTheRegionPicker() {
        data.newFolder("mobileapi.news.example", "mobile").resolve("regions.json").writeText(
            """{"highlighted": [{"name": "Riverside", "url": "sections/riverside"}], "sections": []}"""
        )
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        // The database outlives a test: no region is chosen yet.
        runBlocking { AppDatabase.getInstance(app).regionDao().clearSelection() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.requireViewById<View>(R.id.menu_region).performClick()
        // The region_select_region text is expected here because no region is stored.
        waitFor { app.getString(R.string.region_select_region) in texts(activity.window.decorView) }
        // The button's text is drawn in the font that FontIds names for it.
        nodes(activity.window.decorView).flatMap { allNodes(it) }.single { it.config.getOrNull(SemanticsProperties.TestTag) == "ChooseRegionButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The click went through the semantics OnClick action of the node tagged
        // ChooseRegionButton. Idling the main looper runs any work that action queued before the
        // destination is checked.
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.region_picker, activity.navController.currentDestination?.id)
    }
}
