/*
 * Drives the whole app in Robolectric from the article list to a vote. It copies the /server-data
 * resource into the server root and swaps article a1's ad component for a poll that says 11 votes.
 * It also writes polls/p1.json with newer numbers: 12 votes, Yes at 42%. Once onboarding is marked
 * complete, MainActivity opens, the teaser is clicked, an option is picked and the vote is sent.
 * The screen must then show the numbers from polls/p1.json. The poll must be stored as voted in
 * the app's database, and no second vote may be offered.
 */
package app.poll

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.allNodes
import com.pritefen.db.AppDatabase
import com.pritefen.nodes
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import onboarding.OnBoardingPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

// A tall screen: Robolectric draws no frame, and the article's list composes only the rows in view.
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h2400dp-xhdpi")
class PollTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aPollInAnArticleTakesOneVoteAndShowsTheServedResults() {
        // Copied before start() so the served tree holds a1.json; the replace below changes
        // nothing unless the exact ad component text is present in that file.
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        val api = File(data.root, "mobileapi.news.example/mobile")
        // The article names a poll among its components; its vote goes to the poll's voteUrl.
        val article = File(api, "articles/a1.json")
        article.writeText(article.readText().replace(
            """{"componentType": "ad", "id": "ad1"}""",
            """{"componentType": "poll", "id": "poll1", "poll": {"id": "p1", "question": "Will you cross the bridge this week?",
                "totalVotes": 11, "isVotingEnabled": true, "voteUrl": "https://mobileapi.news.example/mobile/polls/p1/vote",
                "options": [{"label": "Yes", "value": "1", "votesCount": 4, "votesPercent": 36},
                            {"label": "No", "value": "2", "votesCount": 7, "votesPercent": 64}]}}""",
        ))
        File(api, "polls").mkdirs()
        // The numbers here differ from the article's poll (12 against 11 votes, 42% against 36%
        // for Yes), so the assertions below can only pass once this file's results are shown.
        File(api, "polls/p1.json").writeText(
            """{"id": "p1", "question": "Will you cross the bridge this week?", "totalVotes": 12, "isVotingEnabled": true,
                "options": [{"label": "Yes", "value": "1", "votesCount": 5, "votesPercent": 42},
                            {"label": "No", "value": "2", "votesCount": 7, "votesPercent": 58}]}""",
        )
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built, so the app starts with onboarding already complete.
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        waitFor { "Town council opens the new river bridge" in texts(root) }
        // The node carrying the headline text may not have a click action itself; the walk up its
        // parents finds the first node that does and invokes that action.
        val teaser = nodes(root).flatMap { allNodes(it) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Town council opens the new river bridge" } }
        generateSequence(teaser) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        // Picks the "Yes" option first; the "Stem" tap then sends the vote for it.
        tap(root, "Yes")
        tap(root, "Stem")

        // "Yes (42%)" only exists in polls/p1.json, so this waits for the vote's response rather
        // than the article's embedded poll.
        waitFor { "Yes (42%)" in texts(root) }
        // Exactly one text may end in "stemmen", and it must carry the served total of 12.
        assertEquals(listOf("12 stemmen"), texts(root).filter { it.endsWith("stemmen") })
        // One vote: the poll is stored as voted, and the results offer no second vote.
        assertEquals("p1", runBlocking { AppDatabase.getInstance(app).pollDao().observePoll("p1").first() }?.pollId)
        assertFalse("Stem ook" in texts(root))
    }
}
