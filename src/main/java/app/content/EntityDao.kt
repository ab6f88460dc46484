/*
 * Inserts ArticleEntity rows one at a time and reads all back.
 */
package app.content

import entity.ArticleEntity

interface EntityDao {
    suspend fun insert(entity: ArticleEntity)

    suspend fun getAll(): List<ArticleEntity>
}
