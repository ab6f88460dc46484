package nl.garnolin.mcdpg.amalia.destination.games.feature.details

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
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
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
class DetailsViewModelTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Before
    fun setUp() {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
    }

    @Test
    fun aServedGamesDetailsShowItsVariantsWithTheStoredStateOfEachPublication() = runBlocking {
        val koin = AmaliaKoinContext.instance.requireKoin("test")
        koin.get<AmaliaUpdateGamePlayerStateUsecase>().markAsCompleted("p-sudoku-1")
        koin.get<AmaliaGamesPublicationResultRepository>()
            .storeResult(GamePublicationResult("p-sudoku-1", GameStatusData(null, GameStatusData.Value.Points(BigDecimal(120)))))
        koin.get<AmaliaUpdateGamePlayerStateUsecase>().markAsStarted("p-sudoku-0")
        koin.get<AmaliaGamesPublicationProgressRepository>()
            .storeProgress(GamePublicationProgress("p-sudoku-0", GameStatusData(null, GameStatusData.Value.Attempts(2))))

        val model = koin.get<DetailsViewModel> { parametersOf("g-sudoku", NavigationDestination.Details.Variant.Default) }
        val ready = awaitReady(model)

        assertEquals("Sudoku", ready.info.title)
        assertEquals(listOf("Classic", "Killer"), ready.variantItems.map { it.name })
        val (today, yesterday) = ready.variantItems.first().publications
        assertTrue(today.playerState.toString(), (today.playerState as PlayerState.Stateful.Completed.Result).completionText.contains("120"))
        assertTrue((yesterday.playerState as PlayerState.Stateful.Started.Progress).startedText.contains("2"))
        assertEquals(PlayerState.Stateless, ready.variantItems.last().publications.single().playerState)
    }

    private fun awaitReady(model: DetailsViewModel): DetailsViewState.Details.Ready {
        repeat(100) { if (model.viewState.details !is DetailsViewState.Details.Ready) settle() }
        return model.viewState.details as DetailsViewState.Details.Ready
    }

    private fun settle() {
        ShadowLooper.idleMainLooper()
        Thread.sleep(30)
    }
}
