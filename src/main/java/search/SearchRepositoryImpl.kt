/*
 * Runs the search and popular-queries requests on the IO dispatcher and returns each outcome as a
 * Result instead of throwing. A successful search passes each article's publication date through
 * the date decorator and swaps missing lists for empty ones. It then replaces a shared list with
 * the returned article IDs, which getSuggestions gives back newest-last reversed.
 */
package search

import com.dallania.module.network.model.PopularQueriesResponse
import decorator.DateDecorator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.network.ApiServiceProvider
import formatting.TimestampFormatter

/**
 * Fetches search results and popular queries, and remembers the IDs of the articles returned by the
 * most recently executed search.
 */
class SearchRepositoryImpl(
    private val dateDecorator: DateDecorator = DateDecorator(TimestampFormatter()),
) : SearchRepository {

    private val recentQueries = mutableListOf<String>()

    override fun getSuggestions(): List<String> = synchronized(recentQueries) { recentQueries.toList() }.reversed()

    override suspend fun getSearchBundle(key: String): Result<SearchBundle> = withContext(Dispatchers.IO) {
        try {
            val response = ApiServiceProvider.createSearchApi().getSearchResults(key)
            val bundle = SearchBundle(
                articles = response.articleList
                    ?.map { it.copy(publicationDate = dateDecorator.decorate(it.publicationDate)) }
                    ?: emptyList(),
                analyticsData = response.analyticsData ?: emptyList(),
                regions = response.regions ?: emptyList(),
            )
            // A null id becomes an empty string so the IDs stay in step with the articles: ids a,
            // null, b are stored as a, "", b, and getSuggestions returns b, "", a.
            val ids = bundle.articles.map { it.id ?: "" }
            // Clearing and refilling under the same lock that getSuggestions copies under means a
            // reader sees either the whole old list or the whole new one.
            synchronized(recentQueries) {
                recentQueries.clear()
                recentQueries += ids
            }
            Result.success(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override suspend fun getPopularQueriesByBrand(brand: String): Result<PopularQueriesResponse> =
        withContext(Dispatchers.IO) {
            try {
                Result.success(ApiServiceProvider.createSearchApi().getPopularQueries())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
}
