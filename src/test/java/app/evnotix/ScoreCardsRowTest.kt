/*
 * Shows ScoreCardsRow with two feed cards, one ongoing, and checks that the row fetches current
 * scores from StandInServer and that tapping a card reports its page.
 */
package app.evnotix

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import or.ArticleTapEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ScoreCardsRowTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theLiveScoreRowShowsTheServedScoresOfOngoingMatchesAndOpensAMatch() {
        // The served scores differ from the cards: m1 is 2-1 at 67' instead of 1-1 at 60', so
        // seeing 67' proves the fetched scores are shown.
        File(data.root, "mobileapi.news.example/mobile/evnotix").mkdirs()
        File(data.root, "mobileapi.news.example/mobile/evnotix/scores.json").writeText(
            """[{"id": "m1", "isOngoing": true, "homeTeam": "Riverside FC", "awayTeam": "Bridge United", "homeScore": 2, "awayScore": 1, "status": "67'"},
                {"id": "m2", "isOngoing": false, "homeTeam": "Harbour SC", "awayTeam": "Mill Town", "homeScore": 0, "awayScore": 0, "status": "einde"}]""",
        )
        data.start()
        val taps = mutableListOf<ArticleTapEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // taps::add records each ArticleTapEvent the row sends.
        activity.setContent {
            ScoreCardsRow(
                listOf(
                    ScoreCard("m1", "https://www.newsportal.example/match/m1", true, "Riverside FC", "Bridge United", 1, 1, "60'"),
                    ScoreCard("m2", "https://www.newsportal.example/match/m2", false, "Harbour SC", "Mill Town", 0, 0, "einde"),
                ),
                taps::add,
            )
        }
        val root = activity.window.decorView

        // An ongoing match makes the row ask for the current scores; the cards keep the feed's pages.
        waitFor { "67'" in texts(root) }
        tap(root, "Riverside FC")
        // Only one tap event is sent, and its externalUrl is the match page of m1.
        assertEquals("https://www.newsportal.example/match/m1", taps.single().externalUrl)
    }
}
