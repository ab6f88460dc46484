/*
 * Contract for search data. Suggestions are returned directly; results and popular queries come
 * wrapped in Result.
 */
package search

import com.dallania.module.network.model.PopularQueriesResponse

interface SearchRepository {

    fun getSuggestions(): List<String>

    suspend fun getSearchBundle(key: String): Result<SearchBundle>

    suspend fun getPopularQueriesByBrand(brand: String): Result<PopularQueriesResponse>
}
