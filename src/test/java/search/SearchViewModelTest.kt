/*
 * Tests SearchViewModel twice. The first test uses SearchRepositoryImpl against a served
 * search.json, polls until loading ends, and checks the results, the regions and the top searches.
 * The second test uses a repository that delegates to SearchRepositoryImpl but answers
 * getSearchBundle from one CompletableDeferred per query, so the test chooses the order in which
 * the answers arrive.
 */
package search

import android.os.Looper
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @get:Rule val data = StandInServer()

    @Test
    fun aSearchShowsTheArticlesThatTheApiFinds() {
        // The publicationDate "...T09:05:00" is expected to be shown as its time alone, "09:05".
        data.newFolder("mobileapi.news.example", "mobile").resolve("search.json").writeText(
            """{"results": [{"id": "a1", "title": "Floods in Gent", "publicationDate": "2026-12-17T09:05:00"}],
               "regions": [{"name": "Gent", "key": "gent"}]}"""
        )
        data.start()
        val viewModel = SearchViewModel(SearchRepositoryImpl())

        viewModel.search("floods", isPopularQuery = false)
        // Polls for up to 100 rounds of idling plus 50 ms. It does not fail on its own; the
        // assertions below report a result that never arrived.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.getUiState().value.isLoading) break
            Thread.sleep(50)
        }

        val state = viewModel.getUiState().value
        assertEquals(listOf("Floods in Gent" to "09:05"), state.searchContent.map { it.title to it.publicationDate })
        assertEquals(listOf("gent"), state.regions.map { it.key })
        // The top searches are expected to hold the found article's id, "a1".
        assertEquals(listOf("a1"), viewModel.getTopSearches())
    }

    @Test
    fun anEarlierSearchAnsweredLastDoesNotReplaceTheLaterSearchsResults() {
        // getValue throws for any query other than the two keyed here.
        val answers = mapOf("floods" to CompletableDeferred<Result<SearchBundle>>(), "storm" to CompletableDeferred())
        // Kotlin's `by` delegation sends every other repository member to SearchRepositoryImpl;
        // only getSearchBundle is replaced.
        val viewModel = SearchViewModel(object : SearchRepository by SearchRepositoryImpl() {
            override suspend fun getSearchBundle(key: String) = answers.getValue(key).await()
        })
        // Completes that query's deferred, then idles the main looper so the resumed search can
        // publish its state.
        fun answer(query: String, title: String) {
            answers.getValue(query).complete(Result.success(SearchBundle(listOf(ArticleItem.empty().copy(title = title)), emptyList(), emptyList())))
            shadowOf(Looper.getMainLooper()).idle()
        }

        viewModel.search("floods", isPopularQuery = false)
        viewModel.search("storm", isPopularQuery = false)
        // "storm" is answered first and "floods" after it, so the earlier query's answer arrives
        // last.
        answer("storm", "Storm in Brugge")
        answer("floods", "Floods in Gent")

        assertEquals(listOf("Storm in Brugge"), viewModel.getUiState().value.searchContent.map { it.title })
    }
}
