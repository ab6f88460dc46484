/*
 * Stores and reads game publication results, converting between DAO entities and domain models.
 * Reads turn each list the DAO emits into domain results and drop rows that fail conversion. A
 * store first looks up the publication through the publication repository. It then loads any
 * stored row with that publication id to keep its creation time, builds a new entity stamped with
 * the current time, and upserts it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class AmaliaGamesPublicationResultRepository internal constructor(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val resultDao: GamePublicationResultDao,
    private val resultDomainConverter: GamePublicationResultConverter,
    private val resultEntityConverter: GamePublicationResultEntityConverter
) {

    // Returns null when the entity cannot be converted, so one bad row does not break the whole list.
    internal fun convertDomainLenient(entity: GamePublicationResultEntity): GamePublicationResult? {
        return try {
            resultDomainConverter.from(entity)
        } catch (e: Exception) {
            log(
                tag = "[AmaliaGamesPublicationResultRepository]",
                message = "Failed to convert entity to domain model",
                cause = e
            )
            null
        }
    }

    private suspend fun updateOrCreateGamePublicationResultEntity(
        publication: GamePublication,
        result: GamePublicationResult
    ): GamePublicationResultEntity {
        // Rows are keyed by the publication id. When a row already exists its createdAt is reused,
        // so repeated stores keep the first creation time.
        val existing = resultDao.getById(publication.publicationId)
        return if (existing != null) updateEntity(result, publication, existing) else createEntity(publication, result)
    }

    private fun createEntity(publication: GamePublication, result: GamePublicationResult): GamePublicationResultEntity {
        val currentTimestamp = getCurrentTimestamp()
        // A new row gets the same value for both timestamps, for example 1000 and 1000.
        return resultEntityConverter.from(result, publication, currentTimestamp, currentTimestamp)
    }

    private fun updateEntity(
        result: GamePublicationResult,
        publication: GamePublication,
        existing: GamePublicationResultEntity
    ): GamePublicationResultEntity {
        // Only the update time moves: a row created at 1000 and stored again at 5000 becomes
        // (1000, 5000).
        return resultEntityConverter.from(result, publication, existing.createdAt, getCurrentTimestamp())
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    public fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationResult>> {
        // Each list the DAO emits is converted again. Rows whose conversion fails are dropped, so
        // the result can be shorter than the input or empty.
        return resultDao.getByIds(gamePublicationIds).map { entities ->
            entities.mapNotNull { convertDomainLenient(it) }
        }
    }

    public suspend fun storeResult(result: GamePublicationResult) {
        // The lookup uses the result's gamePublicationId. The entity build and upsert run in the
        // block handed to runSuspendOnSuccess, with the publication it yields.
        publicationRepository.getPublication(result.gamePublicationId)
            .runSuspendOnSuccess { publication ->
                val entity = updateOrCreateGamePublicationResultEntity(publication, result)
                resultDao.upsert(entity)
            }
    }
}
