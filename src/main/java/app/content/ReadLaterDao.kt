/*
 * Declares suspending insert, delete, lookup and listing for ReadLaterEntity items, handled
 * singly, by article id, or as whole lists at once.
 */
package app.content

import entity.ReadLaterEntity

interface ReadLaterDao {

    suspend fun insertAll(items: List<ReadLaterEntity>)

    suspend fun insert(readLater: ReadLaterEntity)

    suspend fun deleteByArticleId(articleId: String)

    suspend fun delete(entity: ReadLaterEntity)

    suspend fun deleteAll(entity: List<ReadLaterEntity>)

    suspend fun findByArticleId(articleId: String): ReadLaterEntity?

    suspend fun getAll(): List<ReadLaterEntity>
}
