/*
 * Implements ArticleDetailRepository as a stateless object that hands each call to the article
 * service that ApiServiceProvider returns at that moment.
 */
package app.article2

import app.di.network.ApiServiceProvider
import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse

/** The articles of the mobile API's article service. */
object ArticleDetailRepositoryImpl : ArticleDetailRepository {

    /**
     * Errors from the request reach the caller unchanged, since nothing here catches them.
     */
    override suspend fun loadArticle(articleId: String, cacCompatible: Boolean): ArticleDetailResponse =
        ApiServiceProvider.createArticleApi().getArticle(articleId, cacCompatible)

    override suspend fun fetchPaidArticle(articleId: String): ArticleDetailPaidResponse =
        ApiServiceProvider.createArticleApi().getPaidArticle(articleId)
}
