/*
 * Opens the general news section through data.openLink and checks its carousel, collections,
 * video, local news deals and score card blocks. Each test starts from generalNews, then either
 * waits for the served texts or taps one and asserts the navigation destination or the started
 * intent.
 */
package com.pritefen.section

import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.openLink
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** The carousel, collections, video, local news and live score blocks of the sample's general news section (sections/nieuws). */
@RunWith(RobolectricTestRunner::class)
// A tall screen: Robolectric draws no frame, and the feed composes only the blocks in view.
@Config(application = MainApplication::class, qualifiers = "w360dp-h2400dp-xhdpi")
class FeedCarouselsTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aCarouselShowsItsTeasersAndATapOpensTheArticle() {
        val activity = generalNews()
        // Waits until the carousel teaser is composed before tapping it.
        waitFor { "Bridge opening in pictures" in texts(activity.window.decorView) }

        tap(activity.window.decorView, "Bridge opening in pictures")

        assertEquals(R.id.article_screen, activity.navController.currentDestination?.id)
    }

    @Test
    fun theCollectionsRowOpensACollection() {
        val activity = generalNews()

        tap(activity.window.decorView, "Five bridges that shaped the river town")

        assertEquals(R.id.collections_screen, activity.navController.currentDestination?.id)
    }

    @Test
    fun theVideoBlocksButtonOpensItsMainVideo() {
        val activity = generalNews()
        waitFor { texts(activity.window.decorView).containsAll(listOf("Watch", "The bridge from the air", "Night lights on the river")) }

        // The button is found by its served label and must open the article screen.
        tap(activity.window.decorView, "Meer video")

        assertEquals(R.id.article_screen, activity.navController.currentDestination?.id)
    }

    @Test
    fun theLocalNewsDealsOpenTheirPartnersPage() {
        val activity = generalNews()
        waitFor { texts(activity.window.decorView).containsAll(listOf("Bakery on the quay wins the bread prize", "Deals uit Riverside")) }

        tap(activity.window.decorView, "Meer deals")

        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line can still return it and check its URL.
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("https://deals.local.example/riverside", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.dataString)
    }

    @Test
    fun theScoreCardsBlockShowsTheServedMatches() {
        val activity = generalNews()

        // All four team names from the served matches must be shown.
        waitFor { texts(activity.window.decorView).containsAll(listOf("Quay Rovers", "Mill Town", "Harbour SC", "Riverside FC")) }
    }

    /** Starts the app on the link of the general news section, which the stand-in serves as sections/nieuws. */
    private fun generalNews(): MainActivity = data.openLink("https://www.newsportal.example/algemeen").get()
}
