/*
 * Stores TagEntity items keyed by urn, with a one-shot lookup and a flow that follows one urn.
 */
package app.content

import entity.TagEntity
import kotlinx.coroutines.flow.Flow

interface TagPushDao {

    suspend fun insertAll(tagPushEntities: List<TagEntity>)

    suspend fun insert(tagPushEntity: TagEntity)

    fun observeByUrn(urn: String): Flow<TagEntity?>

    suspend fun findByUrn(urn: String): TagEntity?

    suspend fun deleteByUrn(urn: String)

    suspend fun getAll(): List<TagEntity>
}
