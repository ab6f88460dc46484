package app.article2

import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse

/** Loads articles: the free part, and the paid part for those who may read it. */
interface ArticleDetailRepository {
    suspend fun loadArticle(articleId: String, cacCompatible: Boolean): ArticleDetailResponse

    suspend fun fetchPaidArticle(articleId: String): ArticleDetailPaidResponse
}
