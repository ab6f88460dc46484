/*
 * Checks the search flow. With one popular query and one result served as JSON, the test opens the
 * search destination, taps the query and then the result. It expects the article screen, with the
 * result's id as its argument.
 */
package com.pritefen.search

import android.view.View
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.tap
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class SearchTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aPopularQueryShowsTheServedResultsAndATapOpensTheArticle() {
        // newFolder creates mobile/search, and its parent is the mobile folder, which holds both
        // search.json and search/popular-queries.json.
        val mobile = data.newFolder("mobileapi.news.example", "mobile", "search").parentFile
        mobile.resolve("search/popular-queries.json").writeText("""{"popularQueries": ["floods"]}""")
        mobile.resolve("search.json").writeText(
            """{"results": [{"id": "a1", "title": "Floods in Gent", "publicationDate": "2026-12-17T09:05:00"}]}"""
        )
        data.start()
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Navigates straight to the search destination rather than through a menu.
        main.navController.navigate(R.id.search_fragment)
        tap(main.window.decorView, "floods")
        tap(main.window.decorView, "Floods in Gent")

        assertEquals(R.id.article_screen, main.navController.currentDestination?.id)
        // The tapped result's id, a1, must reach the article screen as its selectedArticleId
        // argument.
        assertEquals("a1", main.navController.currentBackStackEntry?.arguments?.getString("selectedArticleId"))
    }
}
