/*
 * Robolectric tests that open an article from the news tab of MainActivity against a StandInServer
 * serving a copy of the /server-data resource, then check what the page holds and shows. Every
 * test goes through openArticleFromTheNewsTab, which copies the sample data and runs the test's
 * edit of the served files before the server starts. It then builds the activity, taps the teaser
 * and returns the controller together with the ArticleViewModel state once an article is loaded.
 * Tests check that state's components or search the Compose semantics trees under the page's views
 * through nodes and text. Every wait goes through waitFor, which keeps idling the main looper
 * until its condition holds.
 */
package com.pritefen.article

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.article2.ArticleViewModel
import app.article2.ArticleViewState
import com.dallania.module.network.model.Intro
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.ShareButtons
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.article.imagegallery.ImageGalleryActivity
import com.pritefen.recordEvents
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class ArticlePageTest : WithBoundServices() {
    /**
     * Tests treat a file appearing under root, at a request's host and path, as proof that the app
     * sent that request.
     */
    @get:Rule val data = StandInServer()

    @Test
    fun aTeaserTapOpensTheArticlePageWithTheServedArticle() {
        // The state is a snapshot taken when articleDetail first became non-null, so later updates
        // do not show in it.
        val (main, state) = openArticleFromTheNewsTab()
        // filterIsInstance keeps the components' order, so the paragraphs must match in the order
        // they are served.
        assertEquals(
            listOf(
                "After two years of work the bridge carries its first cyclists this morning.",
                "The council expects the bridge to shorten the ride to the station by ten minutes.",
            ),
            state.articleDetail!!.components.filterIsInstance<Paragraph>().map { it.text },
        )
        // single() fails the test if the article has no Intro or more than one.
        assertEquals(
            "Cyclists and walkers cross the river on the new bridge from today.",
            state.articleDetail!!.components.filterIsInstance<Intro>().single().text,
        )
        // The page shows the components: title, intro, author and paragraph, in that order.
        val page = fragments(main.get().supportFragmentManager).filterIsInstance<ArticleDetailNativeFragment>().single()
        val shown = listOf(
            "Town council opens the new river bridge",
            "Cyclists and walkers cross the river on the new bridge from today.",
            "Newsroom",
            "After two years of work the bridge carries its first cyclists this morning.",
        )
        // Texts outside the list are dropped and the rest are compared in depth-first semantics
        // order. A repeated title or a swapped pair therefore keeps the wait false until it times
        // out. The second paragraph is not in the list, so it need not be composed yet.
        waitFor { nodes(page.requireView()).mapNotNull { text(it) }.filter { it in shown } == shown }
    }

    @Test
    fun leavingTheArticlePageReportsItsReadingTime() {
        // Recording starts before the article opens so that its view events are captured; each
        // event is a name paired with a parameter map.
        val events = recordEvents()
        val main = openArticleFromTheNewsTab().first

        // Leaving the page runs through pause and then stop.
        main.pause().stop()

        // Exactly one reading-time event is expected, and it must carry the served article's id
        // a1.
        assertEquals(listOf("a1"), events.filter { it.first == "article_time_scroll" }.map { it.second["content_id"] })
        assertEquals(listOf("article_view"), events.filter { it.first == "article_scroll" }.map { it.second["event"] })
    }

    @Test
    fun aTapOnThePictureOpensTheGalleryOnIt() {
        val main = openArticleFromTheNewsTab().first
        val page = fragments(main.get().supportFragmentManager).filterIsInstance<ArticleDetailNativeFragment>().single()
        waitFor { nodes(page.requireView()).any { text(it) == "The new bridge Newsroom" } }

        val caption = nodes(page.requireView()).first { text(it) == "The new bridge Newsroom" }
        // The caption node itself need not be clickable, so the walk climbs through its parents to
        // the first node with OnClick. first() throws if no such node is found before the root.
        generateSequence(caption) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // Robolectric records started activities instead of launching them; this pops the intent
        // that the tap started.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImageGalleryActivity::class.java.name, intent.component!!.className)
        // The gallery is built from that same intent, so it receives whatever the page put in it.
        val gallery = Robolectric.buildActivity(ImageGalleryActivity::class.java, intent).setup().get()
        waitFor { nodes(gallery.window.decorView).any { text(it) == "The new bridge Newsroom" } }
    }

    /**
     * A tall screen, so the comments below the article are laid out and reach the semantics tree.
     */
    @Test
    @Config(qualifiers = "w360dp-h4000dp-xhdpi")
    fun theArticlesCommentsLoadAndALoggedInReaderReportsOne() {
        val main = openArticleFromTheNewsTab().first
        // The reader logs in and comes back to the page.
        runBlocking { (RuntimeEnvironment.getApplication() as MainApplication).config.login(main.get(), false) }
        // Pausing and resuming runs the page through onResume again after the login.
        main.pause().resume()
        val page = fragments(main.get().supportFragmentManager).filterIsInstance<ArticleDetailNativeFragment>().single()
        waitFor { nodes(page.requireView()).any { text(it) == "Finally a safe way to cross the river by bike." } }

        // Reporting is a two-step flow: first the comment's report action, then the confirmation.
        tap(page.requireView(), "Melden")
        tap(page.requireView(), "JA")

        waitFor { File(data.root, "mobileapi.news.example/mobile/comments/flag/c1/r1").isFile }
        // The stand-in keeps the login for the process: it ends with the test, as the app's start no longer ends it.
        runBlocking { (RuntimeEnvironment.getApplication() as MainApplication).config.logout() }
    }

    @Test
    fun anArticleEndingInItsPublishInfoGetsTheShareButtonsAfterIt() {
        // The regex captures from "publishInfo" to the first closing brace and drops everything up
        // to the array's next ']'. For example, [..., {"publishInfo"...}, {"componentType":
        // "ad"...}] becomes [..., {"publishInfo"...}].
        val state = openArticleFromTheNewsTab { host ->
            val article = File(host, "mobile/articles/a1.json")
            article.writeText(article.readText().replace(Regex("""("publishInfo"[^}]*})[^\]]*]"""), "$1]"))
        }.second
        // The share buttons come after the publish info, so they are the last component.
        assertTrue(state.articleDetail!!.components.last() is ShareButtons)
    }

    @Test
    fun aPaidArticleShowsItsFreePartWithThePaywallInPlaceOfItsPaidPart() {
        // The edit switches the paywall on, serves the paid part at a1/paid.json, and has the
        // paywall host resolve to an overlay template.
        val (main, state) = openArticleFromTheNewsTab { host ->
            val article = File(host, "mobile/articles/a1.json")
            article.writeText(article.readText().replace("\"hasPaywall\": false", "\"hasPaywall\": true"))
            File(host, "mobile/articles/a1/paid.json").apply { parentFile!!.mkdirs() }
                .writeText("""{"components": [{"componentType": "paragraph", "text": "Only subscribers read what the bridge cost."}]}""")
            File(data.root, "paywall.api.example/resolve.json").writeText(
                """{"reducedContent": true, "payWalls": [{"template": {"id": "w1", "position": "OVERLAY", "scrollable": false, "html": "<p>Subscribe</p>"}}]}"""
            )
        }

        // The state holds only the two free paragraphs; the subscriber-only paragraph from
        // paid.json is not among them.
        assertEquals(listOf("After two years of work the bridge carries its first cyclists this morning.",
            "The council expects the bridge to shorten the ride to the station by ten minutes."),
            state.articleDetail!!.components.filterIsInstance<Paragraph>().map { it.text })
        // The activity shows the resolved paywall over the page.
        waitFor { main.get().supportFragmentManager.findFragmentByTag("temptation_overlay") != null }
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp-xhdpi")
    fun anArticlesLiveBlogShowsItsServedMoments() {
        val main = openArticleFromTheNewsTab { host ->
            val article = File(host, "mobile/articles/a1.json")
            // The ad component is replaced by a live blog whose url liveblogs/lb1 is served from
            // mobile/liveblogs/lb1.json.
            article.writeText(article.readText().replace("""{"componentType": "ad", "id": "ad1"}""",
                """{"componentType": "liveBlog", "id": "lb1", "url": "liveblogs/lb1"}"""))
            File(host, "mobile/liveblogs/lb1.json").apply { parentFile!!.mkdirs() }.writeText(
                """{"hasMore": false, "moments": [{"id": "m1", "timestamp": "09:15", "subtitle": "Opening",
                    "text": "The mayor cuts the ribbon on the east bank."}]}"""
            )
        }.first
        val page = fragments(main.get().supportFragmentManager).filterIsInstance<ArticleDetailNativeFragment>().single()

        waitFor { nodes(page.requireView()).any { text(it) == "The mayor cuts the ribbon on the east bank." } }
    }

    @Test
    @Config(qualifiers = "w360dp-h4000dp-xhdpi")
    fun theArticlesCrossPromotionShowsTheArticlesToReadNext() {
        val main = openArticleFromTheNewsTab { host ->
            val article = File(host, "mobile/articles/a1.json")
            // The replace keeps the comma after hasPaywall and adds crossPromotions directly after
            // it, so the JSON stays valid.
            article.writeText(article.readText().replace("\"hasPaywall\": false,", """"hasPaywall": false, "crossPromotions": [{"type": "articles",
                "articles": [{"id": "a2", "title": "Library extends its winter opening hours", "label": "City"}]}],"""))
        }.first
        val page = fragments(main.get().supportFragmentManager).filterIsInstance<ArticleDetailNativeFragment>().single()

        waitFor { nodes(page.requireView()).any { text(it) == "Library extends its winter opening hours" } }
    }

    /**
     * tap waits for the label, then calls the click action of its nearest clickable
     * ancestor-or-self. It idles the looper afterwards so the work the click posts runs before the
     * caller continues.
     */
    private fun tap(view: View, label: String) {
        waitFor { nodes(view).any { text(it) == label } }
        generateSequence(nodes(view).first { text(it) == label }) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** Starts on the news tab, taps the served article's teaser and waits for the article page's article. */
    private fun openArticleFromTheNewsTab(prepare: (mobileApi: File) -> Unit = {}): Pair<ActivityController<MainActivity>, ArticleViewState> {
        // A fresh copy of the sample data goes into the rule's root for each test.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        // The edit receives the mobile API host's folder and runs before data.start(), so the
        // server only ever serves the edited files.
        prepare(File(data.root, "mobileapi.news.example"))
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // Onboarding is marked complete before the activity is built.
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        val root = activity.window.decorView
        waitFor { nodes(root).any { text(it) == "Town council opens the new river bridge" } }

        val teaser = nodes(root).first { text(it) == "Town council opens the new river bridge" }
        generateSequence(teaser) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // Idling lets the navigation that the tap posted commit, so the page fragment exists for
        // the lookup below.
        ShadowLooper.idleMainLooper()
        val page = fragments(activity.supportFragmentManager).filterIsInstance<ArticleDetailNativeFragment>().single()
        // A ViewModelProvider on the page fragment returns the ArticleViewModel held in that
        // fragment's store, not a new one.
        val state = ViewModelProvider(page)[ArticleViewModel::class.java].getUiState()
        // The page loads its article asynchronously, so the wait lasts until articleDetail is set.
        waitFor { state.value.articleDetail != null }
        return main to state.value
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is 20 seconds. Each round idles the main looper and sleeps 50 ms so
        // background work can post its results.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // The condition is checked once more after the loop, so a timeout fails the test; the
        // condition may be called many times and must be free of side effects.
        assertTrue(condition())
    }

    /**
     * Pre-order walk: each fragment comes before its children.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Returns null for nodes without a Text property; several text parts are joined with no
     * separator.
     */
    private fun text(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /**
     * Hidden views are skipped (isShown is false if the view or any ancestor is not visible). A
     * Compose root is measured and laid out first so its semantics tree is current. The unmerged
     * tree is used, so each child node is listed separately.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { nodes(view.semanticsOwner.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first pre-order: each node comes before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

}
