/*
 * Writes a fake puzzle-service host to disk and installs the SDK against its acceptance
 * environment. It then checks that LegacyGameApi, taken from Koin, reads single games and a
 * genre's latest game from that host.
 */
package nl.garnolin.mcdpg.amalia.game.data

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.data.network.LegacyGameApi
import nl.garnolin.mcdpg.amalia.game.data.network.dto.GameDto
import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LegacyGameApiTest {
    @get:Rule val data = StandInServer()

    @After
    fun tearDown() {
        closeAmaliaSdk()
    }

    @Test
    fun gamesComeFromTheGameApiOfTheInstalledDataModule() = runBlocking {
        // Files sit by request path under the host folder: games/42.json answers getGame("42"),
        // and genres/<genre>/games.json answers getLatestGame for that genre.
        val v1 = data.newFolder("api.puzzle-service-preview.example", "v1")
        v1.resolve("games").apply { mkdirs() }.resolve("42.json").writeText("""{"game":{"id":"42","landscape":true}}""")
        v1.resolve("genres/sudoku").apply { mkdirs() }.resolve("games.json").writeText("""{"games":[{"id":"7"},{"id":"6"}]}""")
        v1.resolve("genres/quiz").apply { mkdirs() }.resolve("games.json").writeText("""{"games":[]}""")
        data.start()
        // Acceptance is set so requests go to the preview host whose files were written above.
        installSdk(
            AmaliaUtilKotlinModule {},
            AmaliaNetworkModule { apiEnvironment = AmaliaEnvironment.Acceptance },
            AmaliaGameDataModule(amaliaGameCrowdControlApiKey = "", amaliaGameDataSettingsAction = {}),
        )
        val api = AmaliaKoinContext.instance.get<LegacyGameApi>()

        assertEquals(AmaliaResult.Success(GameDto("42", landscape = true)), api.getGame("42"))
        // The sudoku list holds 7 then 6, and the expected latest game is the first entry, 7.
        // Fields missing from the JSON, such as landscape here, take GameDto's defaults.
        assertEquals(AmaliaResult.Success(GameDto("7")), api.getLatestGame("sudoku"))
        // A genre without games is a Failure, not a throw.
        assertTrue(api.getLatestGame("quiz") is AmaliaResult.Failure)
    }
}
