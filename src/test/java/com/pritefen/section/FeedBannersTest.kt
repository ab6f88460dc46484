/*
 * Runs the news tab against the bundled server-data sample, narrowed to one block type, and checks
 * what each block shows and where its taps lead. newsTabWith copies the sample into the rule's
 * root, optionally edits the raw home feed, and filters its mainContent array. It then writes the
 * feed back, starts the server, optionally awaits ad init and marks onboarding complete before
 * building MainActivity. One test skips the activity and drives RecapViewModel directly, moving
 * Robolectric's system clock to check the recap's time window.
 */
package com.pritefen.section

import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.teasers.recap.RecapViewModel
import be.pellatix.android.news.mobile7sur7.R
import com.appnexus.opensdk.BannerAdView
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.dossier.DossierFragment
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import com.zenvafen.core.model.data.ArticleItem
import formatting.TimestampFormatter
import onboarding.OnBoardingPreferences
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.StandInServer
import java.io.File
import java.time.Duration
import java.time.OffsetDateTime

/** The news tab's promo and deals banners, breaking news, top list and recap, each served alone as the sample's home feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class FeedBannersTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aPromoBannerShowsItsArticlesAndItsButtonOpensItsLink() {
        val activity = newsTabWith("promoBanner")
        waitFor { "Christmas market opens on the town square" in texts(activity.window.decorView) }

        tap(activity.window.decorView, "Plan your weekend")

        // Polls until the button's link has landed on the section screen.
        waitFor { activity.navController.currentDestination?.id == R.id.section_screen }
    }

    @Test
    fun aDealsBannersAdCardIsFilledThroughTheAdContainer() {
        // withAds makes newsTabWith call awaitAdInit after the server starts and before the
        // activity is built.
        val activity = newsTabWith("dealsBanner", withAds = true)

        // Passes only once the heading is shown and a visible BannerAdView carries the inventory
        // code news_deals_1, meaning the card's ad slot was filled.
        waitFor {
            "Deals in the region" in texts(activity.window.decorView) &&
                activity.window.decorView.allViews.any { it is BannerAdView && it.isShown && it.inventoryCode == "news_deals_1" }
        }
    }

    @Test
    fun breakingNewsOpensItsDossier() {
        val activity = newsTabWith("breakingNews")

        tap(activity.window.decorView, "River bridge closed after ship collision")

        assertEquals(R.id.dossier_screen, activity.navController.currentDestination?.id)
        // fragments walks every nested child manager, so the DossierFragment is found wherever it
        // sits in the tree; single fails if there is none or more than one.
        val dossier = fragments(activity.supportFragmentManager).filterIsInstance<DossierFragment>().single()
        // Only the dossier's own view is searched, so the related article must come from the
        // opened dossier and not from the feed behind it.
        waitFor { "How the river bridge was built in two years" in texts(dossier.requireView()) }
    }

    @Test
    fun aTopListShowsItsArticlesAndItsButton() {
        val activity = newsTabWith("topList")

        waitFor {
            // containsAll checks that the header, both article titles and the button text are
            // present, but not their order.
            texts(activity.window.decorView).containsAll(listOf("MOST READ", "Town council opens the new river bridge", "Library extends its winter opening hours", "All most read"))
        }
    }

    @Test
    fun aRecapShowsOnItsTimelineOnlyTheArticlesPublishedSinceTheAppStarted() {
        // Two of the recap's articles come out after the app's start, the third long before it.
        val soon = OffsetDateTime.now().plusHours(1).toString()
        val activity = newsTabWith("recap") { it.replace("2026-12-17T11:30:00+01:00", soon).replace("2026-12-17T11:20:00+01:00", soon) }
        val root = activity.window.decorView

        waitFor { texts(root).containsAll(listOf("MOST RECENT", "5 min", "Snow expected on the hills tonight", "Ferry timetable changes for the holidays", "ALL RECENT NEWS")) }
        // The third article keeps its original, much earlier timestamp and must stay off the
        // timeline.
        assertFalse("Harbour crane dismantled after fifty years" in texts(root))
    }

    @Test
    fun aRecapEmptiesOnANewListWithoutRecentArticlesAndOnceTheAppStartedOverTwoHoursAgo() {
        // The view model is built from its constructor, with no activity; the assertions read
        // articles.value right after each setArticles call.
        val recap = RecapViewModel(TimestampFormatter(), RuntimeEnvironment.getApplication())
        // An article one hour ahead of now counts as published since the start.
        // ArticleItem.empty() keeps its default originalPubDate, which the test expects to be left
        // out.
        val recent = ArticleItem.empty().copy(originalPubDate = OffsetDateTime.now().plusHours(1).toString())
        fun shown(list: List<ArticleItem?>) = recap.apply { setArticles(list) }.articles.value.articleList.size

        // Trace: one recent article shows (1); a list with nothing recent empties the timeline
        // (0); the recent one shows again (1); after the clock moves three hours, past the
        // two-hour limit, the same list shows nothing (0).
        assertEquals(1, shown(listOf(recent)))
        assertEquals(0, shown(listOf(ArticleItem.empty())))
        assertEquals(1, shown(listOf(recent)))
        ShadowSystemClock.advanceBy(Duration.ofHours(3))
        assertEquals(0, shown(listOf(recent)))
    }

    /**
     * Depth-first list of every fragment: each fragment comes first, followed recursively by those
     * in its child manager.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Starts the news tab on the sample's home feed with only its block of [type], its text changed by
     * [edit]; [withAds]: once the app's ad init has built the ad container.
     */
    private fun newsTabWith(type: String, withAds: Boolean = false, edit: (String) -> String = { it }): MainActivity {
        // Copies the bundled /server-data resource tree into the rule's root; the !! throws if the
        // resource is missing.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        val home = File(data.root, "mobileapi.news.example/mobile/sections/home.json")
        // edit runs on the raw JSON text before parsing, so it can rewrite any value, such as the
        // recap's timestamps.
        val feed = JSONObject(edit(home.readText()))
        val blocks = feed.getJSONArray("mainContent")
        // Keeps only the blocks whose type equals the given type, in sample order; a type absent
        // from the sample leaves mainContent empty.
        feed.put("mainContent", JSONArray((0 until blocks.length()).map { blocks.getJSONObject(it) }.filter { it.getString("type") == type }))
        home.writeText(feed.toString())
        data.start()
        // awaitAdInit runs only after the server has started and before onboarding is set and the
        // activity is built.
        if (withAds) awaitAdInit()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
}
