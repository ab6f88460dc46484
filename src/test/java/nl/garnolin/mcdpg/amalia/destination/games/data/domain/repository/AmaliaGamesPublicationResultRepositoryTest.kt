/*
 * Covers two parts of the games publication data. The first test writes a publication JSON file
 * for StandInServer and builds AmaliaGamesPublicationRepository on a BFF HTTP client. Together
 * with a GamesDestinationDatabase, that repository backs AmaliaGamesPublicationResultRepository.
 * Storing results shows that a later result replaces an earlier one for the same publication. A
 * result for an id the server does not serve cannot be read back, and the stored row takes its
 * gameId from the served publication. The second test checks that
 * GamePublicationExceptionConverter turns only a 410 with a readable dialog body into
 * AmaliaGamePublicationGoneException.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.GamesDestinationDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AmaliaGamesPublicationResultRepositoryTest {
    /**
     * Rule-managed server, started by the test once its files exist.
     */
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun aGameResultIsStoredForItsServedPublicationAndReplacedByTheNextOne() = runBlocking {
        // The first folder is the host name also passed to create below, followed by the path
        // segments, and the file name carries the publication id.
        data.newFolder("games-bff.example", "v1", "games-destination", "publications").resolve("p-sudoku-1.json").writeText(
            """{"publicationId":"p-sudoku-1","gameId":"g-sudoku","gameVariantId":"v-classic","title":"Sudoku","url":"https://games.example/s"}"""
        )
        // Started only after the file is written.
        data.start()
        // Installs Koin first, because the client factory takes its first argument from
        // AmaliaKoinContext.
        installSdk(AmaliaUtilKotlinModule {}, AmaliaNetworkModule {})
        val jsonProvider = AmaliaBffNetworkClientJsonProvider()
        // The type fetched by get() is inferred from the factory's parameter.
        val client = AmaliaBffHttpClientFactory(AmaliaKoinContext.instance.get(), jsonProvider).create("https://games-bff.example")
        val publications = AmaliaGamesPublicationRepository(
            GamesDestinationBffApi(client, MultiPartDataConverter(jsonProvider)).Publication(),
            GamePublicationMemoryCache(),
            GamePublicationConverter(ImageConverter()),
            GamePublicationExceptionConverter(AmaliaBffResponseHttpErrorTypedConverter(), GamePublicationGoneExceptionConverter()),
        )
        // Built on the application context and closed at the end of the test.
        val database = GamesDestinationDatabase.create(RuntimeEnvironment.getApplication())
        val results = AmaliaGamesPublicationResultRepository(
            publications,
            database.gamePublicationResultDao(),
            GamePublicationResultConverter(GameStatusDataConverter()),
            GamePublicationResultEntityConverter(),
        )
        // Two results for the same publication: the first has "3" and 120.5 points, the second has
        // null and 95,000 milliseconds.
        val first = GamePublicationResult("p-sudoku-1", GameStatusData("3", GameStatusData.Value.Points(BigDecimal("120.5"))))
        val second = GamePublicationResult("p-sudoku-1", GameStatusData(null, GameStatusData.Value.Milliseconds(95_000)))

        results.storeResult(first)
        // first() takes the flow's first emission, which must already hold the stored result.
        assertEquals(listOf(first), results.getByPublicationIds(listOf("p-sudoku-1")).first())
        results.storeResult(second)
        // p-unknown has no file on the server, and it is missing from the read below.
        results.storeResult(GamePublicationResult("p-unknown", second.statusData))

        // Only the second result comes back: it replaced the first, and the unknown id adds
        // nothing.
        assertEquals(listOf(second), results.getByPublicationIds(listOf("p-sudoku-1", "p-unknown")).first())
        // GamePublicationResult carries no gameId, so "g-sudoku" can only come from the served
        // publication JSON.
        assertEquals("g-sudoku", database.gamePublicationResultDao().getById("p-sudoku-1")?.gameId)
        database.close()
    }

    @Test
    fun aGoneAnswerWithItsDialogBecomesTheGoneErrorAndOtherErrorsStay() {
        val converter = GamePublicationExceptionConverter(AmaliaBffResponseHttpErrorTypedConverter(), GamePublicationGoneExceptionConverter())
        // Status 410 with a JSON body holding title, message and cta.
        val gone = converter.from(AmaliaNetworkException.HttpError(410, """{"title":"Gone","message":"This puzzle is over","cta":"OK"}"""))
        // Same body under 404, so the status decides the mapping, not the body alone.
        val notFound = AmaliaNetworkException.HttpError(404, """{"title":"Gone","message":"x","cta":"OK"}""")
        // A 410 whose body is not that JSON.
        val goneWithoutDialog = AmaliaNetworkException.HttpError(410, "gone")

        assertTrue(gone is AmaliaGamePublicationGoneException)
        assertEquals(AmaliaGamePublicationGoneException.DialogData("Gone", "This puzzle is over", "OK"), (gone as AmaliaGamePublicationGoneException).dialogData)
        // assertSame: exceptions that are not mapped come back as the very same instance.
        assertSame(notFound, converter.from(notFound))
        assertSame(goneWithoutDialog, converter.from(goneWithoutDialog))
    }
}
