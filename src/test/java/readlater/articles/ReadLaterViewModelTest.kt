/*
 * Drives ReadLaterViewModel through a repository built by ReadLaterModule over a Room DAO and the
 * network service, with article JSON served from the rule's folder. Every action is followed by
 * settle, which idles the main looper and re-checks a state condition. The first test saves an
 * article, loads it and sees its title, then removes it, reloads and sees nothing. The second test
 * loads before the article file exists and gets an error, then writes the file, reloads and
 * expects the error flag to be cleared.
 */
package readlater.articles

import android.os.Looper
import androidx.room.Room
import app.authentication.AuthenticationService
import app.di.network.ApiServiceProvider
import com.pritefen.db.AppDatabase
import di.ReadLaterModule
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ReadLaterViewModelTest {
    @get:Rule val data = StandInServer()

    @Test
    fun aSavedArticleIsListedAsTheApiServesItAndARemovedOneIsNot() {
        data.newFolder("mobileapi.news.example", "mobile", "articles").resolve("a1.json")
            .writeText("""{"article": {"id": "a1", "title": "Floods in Gent"}}""")
        data.start()
        val app = RuntimeEnvironment.getApplication()
        val repository = ReadLaterModule.provideReadLaterRepository(
            AppDatabase.getInstance(app).readLaterDao(), Dispatchers.IO, ReadLaterModule.provideReadLaterNetworkService(ApiServiceProvider)
        )
        val viewModel = ReadLaterViewModel(repository, AuthenticationService(app))

        // The first toggle saves "a1"; the second toggle, below, removes it again.
        viewModel.toggleReadLaterState("a1")
        // The load waits until the save is reflected in the state, so it sees the stored id.
        settle { viewModel.state.value.isChanged }
        viewModel.loadReadLaterArticles()
        settle { !viewModel.state.value.loading }
        assertEquals(listOf("Floods in Gent"), viewModel.state.value.readLaterContent.map { it.article.title })
        assertEquals(listOf("a1"), viewModel.getArticleIds())

        viewModel.toggleReadLaterState("a1")
        settle { !viewModel.state.value.isStored }
        viewModel.loadReadLaterArticles()
        settle { !viewModel.state.value.loading }
        assertEquals(emptyList<String>(), viewModel.state.value.readLaterContent.map { it.article.title })
    }

    @Test
    fun aReloadThatSucceedsAfterAFailedLoadClearsTheError() {
        // The folder exists but a1.json does not yet, so the first load of the saved id fails.
        val articles = data.newFolder("mobileapi.news.example", "mobile", "articles")
        data.start()
        val app = RuntimeEnvironment.getApplication()
        // An in-memory Room database, so this test's saved ids live only as long as this DAO.
        val dao = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build().readLaterDao()
        val repository = ReadLaterModule.provideReadLaterRepository(dao, Dispatchers.IO, ReadLaterModule.provideReadLaterNetworkService(ApiServiceProvider))
        val viewModel = ReadLaterViewModel(repository, AuthenticationService(app))
        viewModel.toggleReadLaterState("a1")
        settle { viewModel.state.value.isChanged }
        viewModel.loadReadLaterArticles()
        // The missing article file is expected to surface as isError.
        settle { viewModel.state.value.isError }

        // Written into the folder the server is already serving, so the next load finds the file.
        articles.resolve("a1.json").writeText("""{"article": {"id": "a1", "title": "Floods in Gent"}}""")
        viewModel.loadReadLaterArticles()
        settle { viewModel.state.value.readLaterContent.isNotEmpty() }
        // Asserts that the flag set by the failed load does not survive the successful one.
        assertEquals(false, viewModel.state.value.isError)
    }

    /**
     * Each round idles the main looper, then checks done(). It allows up to 100 rounds with a 50
     * ms sleep between them, which is about 5 s plus the idling time.
     */
    private fun settle(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // Throws IllegalStateException when the condition never held within the rounds.
        error("not settled")
    }
}
