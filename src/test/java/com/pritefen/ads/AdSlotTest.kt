/*
 * Tests ad slots end to end under Robolectric. homeWithAnAdSlot rewrites the copied home feed to
 * its first entry plus one Privivan ad pack. A test then either puts its own container
 * (adContainer) into ConsentManagerProvider.adContainer, or lets the app's ad init build it from
 * the served config (homeWithTheServedAdInit). It then starts MainActivity and polls the screen,
 * reading from both the view tree (views) and the Compose semantics (nodes, allNodes). Served
 * files must be edited before data.start(), and WithBoundServices clears the container after each
 * test.
 */
package com.pritefen.ads

import ads.AdViewModel
import ads.container.AdContainerView
import adslot.AdSlot
import advertising.init.DfpInitialisationConfig
import advertising.init.PrivivanInitialisationConfig
import android.view.View
import androidx.activity.ComponentActivity
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.banner.ads.BannerAdContainer
import app.consent.ConsentManagerProvider
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.ItemType
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.XandrAd
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.nodes
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import consent.AdConsentChecker
import onboarding.OnBoardingPreferences
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privivan.view.PrivivanNativeAd
import stubs.server.StandInServer
import java.io.File

/** The ad slots of a section and of an article, filled through the ad container by the Xandr stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class AdSlotTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aSectionsAdSlotAndAnArticlesAdSlotShowTheStandInsBanner() {
        homeWithAnAdSlot("news_home_1")
        // The article's ad slot: a Privivan placement of one size.
        val article = File(data.root, "mobileapi.news.example/mobile/articles/a1.json")
        // The replace must match the served text exactly. If it doesn't, the file is left
        // unchanged, the article's slot gets no adMap and the last waitFor times out.
        article.writeText(article.readText().replace("""{"componentType": "ad", "id": "ad1"}""", """{"componentType": "ad", "id": "ad1",
            "adMap": {"type": "privivan", "placementCode": "news_article_1", "sizes": [{"width": 300, "height": 250}]}}"""))
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built, because setup() runs the activity's creation at once.
        ConsentManagerProvider.adContainer = adContainer(FeatureFlags(isPrivivanEnabled = true))
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView

        // waitFor polls for up to 15 s and fails with "not done in time".
        waitFor { shownBanners(root).isNotEmpty() }
        // Only the home slot's banner is shown, and its width of 320 is the one that
        // homeWithAnAdSlot puts in the pack.
        assertEquals(listOf("news_home_1" to 320), shownBanners(root))

        // first() throws if that title is not in the semantics tree of the home screen.
        val teaser = nodes(root).flatMap { allNodes(it) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Town council opens the new river bridge" } }
        // The text node itself may hold no click action, so the nearest clickable ancestor is used
        // instead.
        generateSequence(teaser) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // This checks membership, not equality, since the home banner may still be in the tree.
        waitFor { ("news_article_1" to 300) in shownBanners(root) }
    }

    @Test
    fun aServedNativeAdShowsItsProductsTemplate() {
        homeWithAnAdSlot("news_home_native")
        // Unlike the first test, the container here is the one that the app's ad init builds from
        // the served config.
        val root = homeWithTheServedAdInit()

        // The Xandr stand-in answers the slot with the served native ad; its product's template draws it.
        waitFor { nativeTexts(root).isNotEmpty() }
        // The order is semantics tree order, so a change of layout in the native template changes
        // this list.
        assertEquals(listOf("Advertentie", "Riverside bakery opens its second shop", "Fresh bread every morning, from seven.",
            "Visit the bakery"), nativeTexts(root))
    }

    @Test
    fun aNativeAdsLeadFormOpensOnATapAndIsSentOnceItsFieldsAreValid() {
        // A flagged product ("!display"): its creative enrichment names the form's template and where it is sent.
        homeWithAnAdSlot("news_home_leadform")
        val root = homeWithTheServedAdInit()
        waitFor { "Tap for the bakery's newsletter" in nativeTexts(root) }
        // single() fails if no native ad or more than one is shown.
        val ad = views(root).filterIsInstance<PrivivanNativeAd>().single { it.isShown }

        ad.performClick()
        // The first Send, with the field empty, should bring up the validation text awaited next.
        tap(ad, "Send")
        waitFor { "Your e-mail, please" in texts(ad) }
        // Types into the first node that accepts text.
        nodes(ad).flatMap { allNodes(it) }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("reader@example.org"))
        tap(ad, "Send")

        waitFor { "Thank you" in texts(ad) }
        // The server keeps the posted body in this file under its root. Both the typed address and
        // the auction id must appear in it.
        val sent = File(data.root, "forms.example/submit").readText()
        assertTrue(sent, "reader@example.org" in sent && "auction-lead-1" in sent)
    }

    @Test
    fun aSlotOfASwitchedOffProviderTakesNoRoom() {
        // This test starts no server; a bare ComponentActivity is enough for loadAd.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ConsentManagerProvider.adContainer = adContainer(FeatureFlags(isPrivivanEnabled = false))
        val ads = AdViewModel()

        ads.loadAd(activity, 1, activity, mapOf("type" to "privivan", "placementCode" to "news_home_1",
            "sizes" to listOf(mapOf("width" to 320.0, "height" to 50.0))))

        // No looper idling comes before this assert: the Hidden state must already be set when
        // loadAd returns.
        assertEquals(AdSlot.Hidden, ads.state.value.ads[1])
    }

    /** The served data, with a home feed of the first teaser and then a pack of one Privivan ad slot of [placement]. */
    private fun homeWithAnAdSlot(placement: String) {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        val home = File(data.root, "mobileapi.news.example/mobile/sections/home.json")
        val feed = JSONObject(home.readText())
        val pack = JSONObject("""{"type": "advertisementPack", "ads": [{"extras": {"type": "privivan",
            "placementCode": "$placement", "sizes": [{"width": 320, "height": 50}]}}]}""")
        // mainContent keeps only its first entry, followed by the pack. getJSONObject(0) throws if
        // the served feed is empty.
        feed.put("mainContent", JSONArray(listOf(feed.getJSONArray("mainContent").getJSONObject(0), pack)))
        home.writeText(feed.toString())
    }

    /** The texts of the native ads (PrivivanNativeAd) shown under [view]. */
    private fun nativeTexts(view: View): List<String> =
        views(view).filterIsInstance<PrivivanNativeAd>().filter { it.isShown }.flatMap { texts(it) }

    /** Starts the news tab once the app's ad init has fetched the served config (its products and native templates). */
    private fun homeWithTheServedAdInit(): View {
        data.start()
        // awaitAdInit waits, for up to 15 s, until the ad init has set the container.
        awaitAdInit()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
    }

    /** What the ad init builds from its config: the container, once the Xandr SDK has started. */
    private fun adContainer(featureFlags: FeatureFlags): BannerAdContainer {
        val sdks = ItemType()
        // The container's sdks state is filled from the Xandr init callback.
        XandrAd.init(1234, RuntimeEnvironment.getApplication(), false, false) { sdks.onSdksInitialised(it) }
        return BannerAdContainer(
            featureFlags = featureFlags,
            sdks = sdks,
            consents = AdConsentChecker(),
            dfpInitConfig = DfpInitialisationConfig(emptyList()),
            privivanInitConfig = PrivivanInitialisationConfig(1234, false, emptyList(), emptyList(), emptyList(), null),
            melsadexPlacementId = null,
            imageLoader = null,
            trackingEventsManager = null,
            performanceTracker = null,
        )
    }

    /** The placements and widths (dp) of the Xandr banners shown in their slot's container under [view]. */
    private fun shownBanners(view: View): List<Pair<String?, Int>> {
        // Called only for its side effect: it measures each Compose root, so lazy rows, and the
        // banner views inside them, exist before the view walk.
        nodes(view)
        return views(view).filterIsInstance<BannerAdView>()
            .filter { banner -> banner.isShown && banner.childCount == 1 && generateSequence(banner.parent) { it.parent }.any { it is AdContainerView } }
            .map { it.inventoryCode to it.creativeWidth }
    }

    /**
     * Pre-order list of the view and all its descendants.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
