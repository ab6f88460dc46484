/*
 * Every suspend method switches to the injected dispatcher. getReadLaterArticles reads all saved
 * rows and fetches each article in turn, and records their ids only if every fetch succeeds.
 */
package readlater.articles

import app.content.ReadLaterDao
import com.dallania.module.network.model.ArticleDetail
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.ReadLaterItem
import entity.ReadLaterEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * My list on the read_later table: each saved article is fetched from the API when the list loads;
 * a failed fetch fails the load.
 */
class ReadLaterRepositoryImpl(
    private val readLaterDao: ReadLaterDao,
    private val dispatcher: CoroutineDispatcher,
    private val readLaterApi: ReadLaterApi,
) : ReadLaterRepository {

    /**
     * Empty until the first successful load.
     */
    private val loadedIds = mutableListOf<String>()

    /**
     * Returns a copy, so a later load never changes a list that was already handed out.
     */
    override fun getSavedArticleIds(): List<String> = loadedIds.toList()

    override suspend fun getReadLaterArticles(): Result<List<ReadLaterItem>> = withContext(dispatcher) {
        runCatching {
            val saved = readLaterDao.getAll()
            // Makes one request per row, in row order. The response's own id is used, and the
            // saved id is the fallback when the response has none.
            val items = saved.map { entity ->
                ReadLaterItem(readLaterApi.getArticle(entity.articleId).article.toArticleItem(entity.articleId), entity.hasBeenRead)
            }
            // Cleared and refilled only here, after the map, so a fetch that throws leaves the
            // previous ids in place.
            loadedIds.clear()
            loadedIds += saved.map { it.articleId }
            items
        }
    }

    override suspend fun isArticleInReadLater(articleId: String): Boolean = withContext(dispatcher) {
        readLaterDao.findByArticleId(articleId) != null
    }

    override suspend fun saveArticleToReadLater(articleId: String) = withContext(dispatcher) {
        readLaterDao.insert(ReadLaterEntity(articleId))
    }

    override suspend fun removeArticleFromReadLater(articleId: String) = withContext(dispatcher) {
        readLaterDao.deleteByArticleId(articleId)
    }

    override suspend fun markArticleAsRead(articleId: String) = withContext(dispatcher) {
        // A missing row changes nothing, and ?: Unit gives that case a Unit result. An existing
        // row is inserted again as a copy with hasBeenRead set to true.
        readLaterDao.findByArticleId(articleId)?.let { readLaterDao.insert(it.copy(hasBeenRead = true)) } ?: Unit
    }

    /**
     * Only id and title are set; every other field keeps the value from ArticleItem.empty().
     */
    private fun ArticleDetail.toArticleItem(articleId: String) = ArticleItem.empty().copy(id = id ?: articleId, title = title)
}
