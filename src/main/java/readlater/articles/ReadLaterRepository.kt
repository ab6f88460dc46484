package readlater.articles

import com.zenvafen.core.model.data.ReadLaterItem

/** The articles that the user saved to My list: stored on the device, shown as the API serves them. */
interface ReadLaterRepository {
    /** The ids of the list that was loaded last, in its order. */
    fun getSavedArticleIds(): List<String>

    suspend fun getReadLaterArticles(): Result<List<ReadLaterItem>>

    suspend fun isArticleInReadLater(articleId: String): Boolean

    suspend fun saveArticleToReadLater(articleId: String)

    suspend fun removeArticleFromReadLater(articleId: String)

    suspend fun markArticleAsRead(articleId: String)
}
