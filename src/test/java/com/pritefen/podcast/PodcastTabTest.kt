/*
 * Robolectric tests that drive MainActivity's podcasts tab against JSON files placed in the folder
 * of the StandInServer rule. openPodcastsTab writes a home page whose last section is an "All
 * podcasts" grid with the series tile 100 ("The witnesses"), optionally preceded by a carousel
 * section. It copies the podcast and episode fixture folders, starts the server, marks onboarding
 * done, launches the activity and taps the podcasts menu entry. The private helpers flatten the
 * window's Compose semantics trees, read their texts, click through the nearest clickable ancestor
 * and poll the main looper until a condition holds or an activity is started. The player tests
 * follow each started intent until AmaliaCurrentAudioActivity is up, and bind a Monitor in the
 * "test" Koin when none is bound.
 */
package com.pritefen.podcast

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.PodcastHomeSectionMapper
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.sdk.QuietMonitor
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

/**
 * The qualifiers pin a 360x640 dp xhdpi screen, so each test lays out the same visible part of the
 * tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class PodcastTabTest : WithBoundServices() {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule.
     */
    @get:Rule val data = StandInServer()

    @Test
    fun thePodcastsTabShowsTheServedHome() {
        // The string ends in a comma because openPodcastsTab pastes it in front of the "All
        // podcasts" section inside the page's content array, making this carousel the first
        // section.
        val activity = openPodcastsTab("""{"componentName": "Section", "title": "New episodes", "content": [{"componentName": "Carousel", "content": [
                 {"componentName": "Tile", "type": "Single", "assetId": 1002, "title": "Het tweede verhoor", "durationMs": 1500000}]}]},""")
        // Checks the tapped menu entry became the navigation destination, not just that its
        // content is on screen.
        assertEquals(R.id.menu_podcasts, activity.navController.currentDestination?.id)
        assertTrue("Het tweede verhoor" in texts(activity))
    }

    @Test
    fun aServedSectionWithoutContentIsLeftOutOfTheHome() {
        // A section with a title but no content component.
        val section = SectionComponent(Component.ComponentName.Section, title = "Nothing yet")
        // The mapper is given empty lists for its other two arguments, so only the empty section
        // decides the null result.
        assertNull(PodcastHomeSectionMapper(PodcastTileMapper()).toSection(section, emptyList(), emptyList()))
    }

    @Test
    fun aTapOnTheServedSeriesShowsItsEpisodes() {
        val activity = openPodcastsTab()
        // Finds the first semantics node whose Text list holds the series tile's title from
        // featured.json; click then climbs to a clickable ancestor.
        click(nodes(activity.window.decorView).first { "The witnesses" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        // Both episode titles are expected from the copied podcast_episodes fixtures once the
        // series page has loaded.
        waitFor(activity) { "Het eerste verhoor" in texts(activity) && "Het tweede verhoor" in texts(activity) }
    }

    @Test
    fun aTapOnAnEpisodeOfTheSeriesShowsItsPage() {
        val activity = openPodcastsTab()
        click(nodes(activity.window.decorView).first { "The witnesses" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        waitFor(activity) { "Het eerste verhoor" in texts(activity) }
        click(nodes(activity.window.decorView).first { "Het eerste verhoor" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        waitFor(activity) { "De speurders blikken terug op het eerste verhoor." in texts(activity) }
    }

    @Test
    fun theStarOnTheSeriesPageMakesTheSeriesAFavourite() {
        val activity = openPodcastsTab()
        click(nodes(activity.window.decorView).first { "The witnesses" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        // A lambda rather than a value, so each poll searches the current semantics tree instead
        // of holding a node from an earlier composition.
        val star = { nodes(activity.window.decorView).firstOrNull { "Favoriet" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // The page's loading skeleton has a star too, which does nothing: the tap waits for the served series.
        waitFor(activity) { "De Kroongetuigen" in texts(activity) && star() != null }

        click(star()!!)

        // "100" is the assetId of the series tile that openPodcastsTab writes, and the use case
        // gives a flow of that series' favourite state.
        val favourite = AmaliaKoinContext.instance.requireKoin("test").get<GetFavouriteStateUseCase>().isFavourite("100", FavouriteType.Series)
        // Takes the flow's first value on each poll and stops once it is true, so a store that
        // writes asynchronously still passes.
        waitFor(activity) { runBlocking { favourite.first() } }
    }

    @Test
    fun nextInThePlayerPlaysTheTeaserOfTheQueuedEpisodeThatTheAppDoesNotAuthorise() {
        // Two episode tiles, 1002 before 1001, so the first "play episode" node found belongs to
        // 1002.
        val activity = openPodcastsTab("""{"componentName": "Section", "title": "New episodes", "content": [{"componentName": "Carousel", "content": [
                 {"componentName": "Tile", "type": "Single", "assetId": 1002, "title": "Het tweede verhoor", "durationMs": 929},
                 {"componentName": "Tile", "type": "Single", "assetId": 1001, "title": "Het eerste verhoor", "durationMs": 929}]}]},""")
        // The episode details go under the v3 path for each id. They are written after the tab is
        // open but before the play tap that requests them.
        for (id in listOf("1001", "1002")) data.root.resolve("api.video-platform.example/v3/podcast/podcast_episodes").apply { mkdirs() }.resolve("$id.json")
            .writeText("""{"podcastEpisode":{"id":"$id","title":"Aflevering $id","audioUrl":"https://media.video-platform.example/20001.wav","durationMs":929}}""")
        // copyRecursively does not overwrite by default, so it fails on files that already exist;
        // SKIP keeps going, and the files written above are left as they are.
        File("src/test/resources/server-data").copyRecursively(data.root) { _, _ -> OnErrorAction.SKIP }
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        // The module is loaded only when no Monitor is bound yet, so a binding that is already in
        // place stays as it is.
        if (koin.getOrNull<Monitor>() == null) koin.loadModules(listOf(module { factory<Monitor> { QuietMonitor } }))

        // The first tile's play queues the second; the paywall lets the first play in the full-screen player.
        click(nodes(activity.window.decorView).first { "play episode" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // Starts from the main activity and builds each activity it starts, in turn, until the
        // full-screen player is reached. nextStarted fails the test if a step starts nothing.
        var screen: Activity = activity
        while (screen !is AmaliaCurrentAudioActivity) {
            val intent = nextStarted(screen)
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
        // Re-queried on each poll, like the star above.
        val next = { nodes(screen.window.decorView).firstOrNull { "Ga naar volgende" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        // The title comes from the 1002 file written above, which shows the player is on the
        // tapped episode before "next" is pressed.
        waitFor(screen) { "Aflevering 1002" in texts(screen) && next() != null }

        // The queue asks the app's auth provider, which allows no podcast without the paywall's lookup: the teaser plays instead.
        click(next()!!)
        // The shared owner holder records which media the player currently has, and the assertions
        // read it.
        val owner = koin.get<AudioSharedPlayerOwnerHolder>()
        waitFor(screen) { owner.currentOwner?.mediaId == "1001" }
        // The URL checked is not the audioUrl written in the 1001 episode file, which shows the
        // queued episode played something other than its own audio.
        assertEquals("https://cdn.freesound.org/previews/76/76365_7977-lq.mp3", owner.currentOwner!!.url)
    }

    @Test
    fun anEpisodePlayedFromTheSeriesPageOpensTheFullScreenPlayerWithItsTitle() {
        val activity = openPodcastsTab()
        // Only 1001 gets an episode file here, with a file URL as its audio.
        data.root.resolve("api.video-platform.example/v3/podcast/podcast_episodes").apply { mkdirs() }.resolve("1001.json")
            .writeText("""{"podcastEpisode":{"id":"1001","title":"Het eerste verhoor","audioUrl":"file:///1001.mp3","durationMs":1260000}}""")
        // Copies just the paywall host's fixtures into the server folder, not the whole
        // server-data tree.
        File("src/test/resources/server-data/paywall.api.example").copyRecursively(data.root.resolve("paywall.api.example"))
        // The SDK's Monitor comes with the player engine's Koin list (EngineModules), not in the build yet: until then a quiet one stands in.
        AmaliaKoinContext.instance.requireKoin("test").let { koin ->
            if (koin.getOrNull<Monitor>() == null) koin.loadModules(listOf(module { factory<Monitor> { QuietMonitor } }))
        }
        click(nodes(activity.window.decorView).first { "The witnesses" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
        waitFor(activity) { "Het eerste verhoor" in texts(activity) }

        // The first "play episode" node on the series page; the series page lists "Het eerste
        // verhoor".
        click(nodes(activity.window.decorView).first { "play episode" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // The play goes past the podcast auth gate (the episode's mcId, then the host's answer) into the full-screen player.
        var screen: Activity = activity
        // The same walk through started activities as in the teaser test.
        while (screen !is AmaliaCurrentAudioActivity) {
            val intent = nextStarted(screen)
            screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        }
        // The player must show the title from the 1001 file written above.
        waitFor(screen) { "Het eerste verhoor" in texts(screen) }
    }

    /**
     * Clicks the node, or else the nearest ancestor holding an OnClick action, and throws
     * NoSuchElementException if no ancestor has one. Afterwards it runs what the click posted to
     * the main looper. The action's Boolean result is ignored.
     */
    private fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls up to 100 times, each round advancing the main looper by 50 ms and sleeping 50 ms of
     * real time, so background work can post back. It returns the first intent recorded as
     * started, which also removes it from the shadow's list. After about 5 s of real time it
     * throws.
     */
    private fun nextStarted(activity: Activity): Intent {
        repeat(100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${activity::class.simpleName} started nothing")
    }

    /**
     * The carousel argument is pasted in front of the grid section. With the default "", the page
     * has just the "All podcasts" section.
     */
    private fun openPodcastsTab(carousel: String = ""): MainActivity {
        val podcast = data.newFolder("api.video-platform.example", "v4", "podcast")
        podcast.resolve("featured.json").writeText(
            """{"componentName": "Page", "content": [$carousel{"componentName": "Section", "title": "All podcasts", "content": [
                 {"componentName": "GridList", "content": [{"componentName": "Tile", "type": "Album", "assetId": 100, "title": "The witnesses"}]}]}]}"""
        )
        // The podcast details and episodes are copied into the v4 folder, next to featured.json.
        File("src/test/resources/server-data/api.video-platform.example/v4/podcast/podcasts").copyRecursively(podcast.resolve("podcasts"))
        File("src/test/resources/server-data/api.video-platform.example/v4/podcast/podcast_episodes").copyRecursively(podcast.resolve("podcast_episodes"))
        // The server starts only after the files above are in place.
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // WorkManager can be initialised only once per process, so the startup provider runs only
        // when no earlier test has set it up.
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Set before the activity is built so the flag is already stored when MainActivity starts.
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The tab is opened through the menu item's own click.
        activity.requireViewById<View>(R.id.menu_podcasts).performClick()
        // Returns only after the grid section and its series tile are shown, so every test starts
        // from a loaded home.
        waitFor(activity) { "All podcasts" in texts(activity) && "The witnesses" in texts(activity) }
        return activity
    }

    /**
     * Same polling as nextStarted: up to 100 rounds of 50 ms looper time plus 50 ms sleep. The
     * final assert evaluates done once more and lists everything on screen when it fails.
     */
    private fun waitFor(activity: Activity, done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("not on screen: ${texts(activity)}", done())
    }

    /**
     * Collects every Text entry of every node, in tree order. A node with several text parts adds
     * each one.
     */
    private fun texts(activity: Activity): List<String> = nodes(activity.window.decorView).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /**
     * Views that are not shown are skipped. A Compose root is measured and laid out first so its
     * semantics match pending changes. It uses the unmerged tree, so children's texts stay
     * separate nodes. Other view groups are searched child by child.
     */
    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { all(view.semanticsOwner.unmergedRootSemanticsNode) }
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first, parent before children, so the first match in a search is the topmost-leftmost
     * in tree order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
