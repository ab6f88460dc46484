/*
 * Runs the games destination as MainApplication installs it, against StandInServer data copied
 * from the /server-data test resource. The first test seeds player states, a result and a progress
 * value. It builds DetailsViewModel through a Koin-backed ViewModel factory, polls until the
 * details are Ready, and checks the title, variants and each publication's player state. The
 * second test renders DetailsPage inside Theme in a ComponentActivity and waits until the row
 * "Sudoku of yesterday" shows. It then taps that row and expects launchGame to receive p-sudoku-0.
 * settle alternates draining the main looper with a short real-time sleep.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

/**
 * The games destination as the app installs it (MCDPGSetup's games data and destination modules),
 * against the stand-in games BFF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class GameDetailsTest : WithBoundServices() {
    /**
     * Rule-managed server whose root receives the copied data before it starts.
     */
    @get:Rule val data = StandInServer()

    @Before
    fun setUp() {
        // The resource must exist on the test classpath, or !! throws. Its files are copied into
        // the server's root before starting.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
    }

    @Test
    fun aServedGamesDetailsShowItsVariantsWithTheStoredStateOfEachPublication() = runBlocking {
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        // p-sudoku-1 gets Completed plus a 120-point result. p-sudoku-0 gets Started plus 2
        // attempts. The assertions expect these in the completion and started texts.
        koin.get<AmaliaUpdateGamePlayerStateUsecase>().markAsCompleted("p-sudoku-1")
        koin.get<AmaliaGamesPublicationResultRepository>()
            .storeResult(GamePublicationResult("p-sudoku-1", GameStatusData(null, GameStatusData.Value.Points(BigDecimal(120)))))
        koin.get<AmaliaUpdateGamePlayerStateUsecase>().markAsStarted("p-sudoku-0")
        koin.get<AmaliaGamesPublicationProgressRepository>()
            .storeProgress(GamePublicationProgress("p-sudoku-0", GameStatusData(null, GameStatusData.Value.Attempts(2))))

        // Held in a store of its own, so that its collectors end with the test.
        val store = ViewModelStore()
        // The initializer passes the game id and variant as Koin parameters when the provider
        // first creates the model.
        val model = ViewModelProvider(store, viewModelFactory {
            initializer { koin.get<DetailsViewModel> { parametersOf("g-sudoku", NavigationDestination.Details.Variant.Default) } }
        })[DetailsViewModel::class.java]
        // Waits for Ready before the store is cleared, so the state read below is complete.
        val ready = awaitReady(model)
        store.clear()

        assertEquals("Sudoku", ready.info.title)
        assertEquals(listOf("Classic", "Killer"), ready.variantItems.map { it.name })
        // The first variant's first two publications. Destructuring needs at least two; the first
        // is p-sudoku-1, the second p-sudoku-0.
        val (today, yesterday) = ready.variantItems.first().publications
        // The failure message prints the actual player state. The cast throws if the state is of
        // another type.
        assertTrue(today.playerState.toString(), (today.playerState as PlayerState.Stateful.Completed.Result).completionText.contains("120"))
        assertTrue((yesterday.playerState as PlayerState.Stateful.Started.Progress).startedText.contains("2"))
        // The last variant's only publication has no stored state and is expected to be Stateless.
        assertEquals(PlayerState.Stateless, ready.variantItems.last().publications.single().playerState)
    }

    @Test
    fun theDetailsPageShowsTheServedGameAndATapOnAPublicationLaunchesIt() {
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        val launched = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            Theme(koin.get<ThemeDataProvider>().getThemeData(isDark = false), koin.get(), AmaliaDestinationSpacing()) {
                DetailsPage("g-sudoku", NavigationDestination.Details.Variant.Default, navigateBack = {}, launchGame = { launched += it })
            }
        }
        // At most 100 settle calls. Once the text is on screen the remaining rounds do nothing.
        repeat(100) { if ("Sudoku of yesterday" !in texts(activity)) settle() }

        assertTrue(texts(activity).containsAll(listOf("Sudoku", "A new grid every day, in three levels.", "Classic", "Killer", "Sudoku of yesterday")))
        // Matches a node whose own text is exactly "Sudoku of yesterday".
        val row = nodes(root(activity)).first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Sudoku of yesterday" } == true }
        // The click action sits on an ancestor of the text node, so the walk goes up the parents
        // to the first node with OnClick.
        generateSequence(row) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // Tapping the yesterday row launches p-sudoku-0, the publication seeded as started in the
        // first test.
        assertEquals(listOf("p-sudoku-0"), launched)
        controller.pause().stop().destroy()
    }

    /**
     * Assumes the content view's first child is a ViewGroup whose first child implements
     * ViewRootForTest. Measuring and laying out first keeps the semantics tree current.
     */
    private fun root(activity: ComponentActivity): SemanticsNode {
        val composeView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val owner = composeView.getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Pre-order list of the node and all its descendants.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun texts(activity: ComponentActivity): List<String> =
        nodes(root(activity)).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun awaitReady(model: DetailsViewModel): DetailsViewState.Details.Ready {
        // At most 100 settles, about 3 s of sleep. If the details are still not Ready, the cast
        // below throws ClassCastException.
        repeat(100) { if (model.viewState.details !is DetailsViewState.Details.Ready) settle() }
        return model.viewState.details as DetailsViewState.Details.Ready
    }

    private fun settle() {
        ShadowLooper.idleMainLooper()
        // Gives work on other threads real time to finish, which draining the main looper alone
        // does not give.
        Thread.sleep(30)
    }
}
