package app.article2

import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The mobile API's article service, built by app.di.network.ApiServiceProvider: an article's free
 * part (cac: whether the app reads content access categories) and its paid part.
 */
interface ArticleApi {
    @GET("articles/{id}")
    suspend fun getArticle(@Path("id") articleId: String, @Query("cac") cacCompatible: Boolean): ArticleDetailResponse

    @GET("articles/{id}/paid")
    suspend fun getPaidArticle(@Path("id") articleId: String): ArticleDetailPaidResponse
}
