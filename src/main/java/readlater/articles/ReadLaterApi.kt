package readlater.articles

import com.dallania.module.network.model.ArticleDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A service of the mobile API, built by app.di.network.ApiServiceProvider: the saved articles of
 * My list, each read from the article service.
 */
interface ReadLaterApi {
    @GET("articles/{id}")
    suspend fun getArticle(@Path("id") articleId: String): ArticleDetailResponse
}
