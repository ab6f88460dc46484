/*
 * Tests PollViewModel with PollRepositoryImpl over an in-memory Room database and a local JDK
 * HttpServer. The server records every request under /polls/ and answers each with a fixed poll of
 * 11 votes. Voting for option 2 must send exactly one POST and replace the poll with the response.
 * It must also switch to the result view and store the vote. A second view model for the same poll
 * and database must then open as voted, off the vote screen. The app.server property is cleared
 * for the test and restored in tearDown.
 */
package app.poll

import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.dallania.module.network.model.Option
import com.dallania.module.network.model.Poll
import com.pritefen.db.AppDatabase
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PollViewModelTest {
    // No stand-in setting (app.server): the vote goes to the poll's own address, this test's server.
    private val setting = System.clearProperty("app.server")
    private val requests = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port; the real one is read from server.address when
     * voteUrl is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/polls/") { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI}"
            // totalVotes is 11 here against 9 in the local poll, so the check on totalVotes proves
            // the state took the response's poll.
            val body = """{"id":"p1","question":"Who wins?","totalVotes":11,"isVotingEnabled":true,
                "options":[{"label":"Home","value":"1","votesCount":4,"votesPercent":36},
                           {"label":"Away","value":"2","votesCount":7,"votesPercent":64}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
        System.setProperty("app.server", setting)
    }

    /**
     * Declared after server: Kotlin runs property initializers in order, so the server is already
     * bound when its port goes into voteUrl.
     */
    private val poll = Poll(
        id = "p1", question = "Who wins?", picture = null, totalVotes = 9, isVotingEnabled = true,
        options = listOf(Option("Home", "1", 4, 44), Option("Away", "2", 5, 56)),
        voteUrl = "http://127.0.0.1:${server.address.port}/polls/p1/vote"
    )

    /**
     * Idles the main looper and retries up to 100 times, 50 ms apart (about 5 s); on timeout it
     * just returns and the following assertions report the failure.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun aVoteIsSentOnceAndThePollThenOpensOnItsResults() {
        val viewModel = PollViewModel(poll, PollRepositoryImpl(db.pollDao()))
        assertFalse(viewModel.state.value.isPollVoted)
        assertTrue(viewModel.state.value.isVoteScreen)

        viewModel.setSelectedOption("2")
        viewModel.vote()
        awaitUntil { viewModel.state.value.isPollVoted }

        // A single recorded entry shows the vote went out once, as a POST to /polls/p1 with
        // optionId=2 in the query.
        assertEquals(listOf("POST /polls/p1?optionId=2"), requests)
        assertEquals(11, viewModel.state.value.poll.totalVotes)
        assertEquals(PollScreen.RESULT_VIEW, viewModel.state.value.pollScreen)

        // Shares the same database but not the first view model, so its voted state can only come
        // from what pollDao stored.
        val reopened = PollViewModel(poll, PollRepositoryImpl(db.pollDao()))
        awaitUntil { reopened.state.value.isPollVoted }
        assertTrue(reopened.state.value.isPollVoted)
        assertFalse(reopened.state.value.isVoteScreen)
    }
}
