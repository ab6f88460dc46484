/*
 * Declares the Retrofit search calls. Being suspend functions with plain return types, they throw
 * on HTTP or network failure instead of returning an error value.
 */
package search

import com.dallania.module.network.model.PopularQueriesResponse
import com.dallania.module.network.model.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The mobile API's search service, built by app.di.network.ApiServiceProvider.
 */
interface SearchApi {

    /**
     * The search text is sent as the query parameter.
     */
    @GET("search")
    suspend fun getSearchResults(@Query("query") query: String): SearchResponse

    @GET("search/popular-queries")
    suspend fun getPopularQueries(): PopularQueriesResponse
}
