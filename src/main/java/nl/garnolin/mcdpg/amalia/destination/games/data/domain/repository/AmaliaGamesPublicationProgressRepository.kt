/*
 * Saves game publication progress to the local database and reads it back as domain objects.
 * storeProgress loads the publication first, then builds an entity from the publication and the
 * progress, and upserts that entity through the DAO. getByPublicationIds turns the DAO's flow of
 * entities into domain progress. Rows that fail to convert are left out of that list. Each
 * entity's timestamps come from the system clock at the moment the entity is built.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Stores the progress of one game per publication, stamping created and updated times in epoch
 * milliseconds.
 */
public class AmaliaGamesPublicationProgressRepository internal constructor(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val progressDao: GamePublicationProgressDao,
    private val progressDomainConverter: GamePublicationProgressConverter,
    private val progressEntityConverter: GamePublicationProgressEntityConverter
) {

    // Returns null when the entity cannot be converted, so one bad row does not break the whole list.
    internal fun convertDomainLenient(entity: GamePublicationProgressEntity): GamePublicationProgress? {
        // Only Exception subclasses are caught, so Errors thrown by the converter still propagate
        // to the caller.
        return try {
            progressDomainConverter.from(entity)
        } catch (e: Exception) {
            log(
                tag = "[AmaliaGamesPublicationProgressRepository]",
                message = "Failed to convert entity to domain model",
                cause = e
            )
            null
        }
    }

    private suspend fun updateOrCreateGamePublicationProgressEntity(
        publication: GamePublication,
        progress: GamePublicationProgress
    ): GamePublicationProgressEntity {
        // Rows are looked up by publication id, so storing a new progress for a publication replaces
        // its earlier row.
        val existing = progressDao.getById(publication.publicationId)
        // The existing row supplies only its creation time. Every other field comes from the new
        // progress and the loaded publication.
        return if (existing != null) updateEntity(progress, publication, existing) else createEntity(publication, progress)
    }

    private fun createEntity(publication: GamePublication, progress: GamePublicationProgress): GamePublicationProgressEntity {
        // A single clock reading is used for both the created and updated times, so a new row
        // starts with the two timestamps equal.
        val currentTimestamp = getCurrentTimestamp()
        return progressEntityConverter.from(progress, publication, currentTimestamp, currentTimestamp)
    }

    private fun updateEntity(
        progress: GamePublicationProgress,
        publication: GamePublication,
        existing: GamePublicationProgressEntity
    ): GamePublicationProgressEntity {
        // Keeping existing.createdAt means a stored row's creation time survives every later
        // update, while updatedAt moves to now.
        return progressEntityConverter.from(progress, publication, existing.createdAt, getCurrentTimestamp())
    }

    private fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }

    public fun getByPublicationIds(gamePublicationIds: List<String>): Flow<List<GamePublicationProgress>> {
        // The whole list is converted again on each DAO emission. Rows that fail to convert are
        // dropped, so the result can be shorter than the rows the DAO returned.
        return progressDao.getByIds(gamePublicationIds).map { entities ->
            entities.mapNotNull { convertDomainLenient(it) }
        }
    }

    public suspend fun storeProgress(progress: GamePublicationProgress) {
        // The progress is written only when its publication can be loaded; otherwise nothing is
        // stored.
        publicationRepository.getPublication(progress.gamePublicationId)
            .runSuspendOnSuccess { publication ->
                val entity = updateOrCreateGamePublicationProgressEntity(publication, progress)
                // The upsert runs only inside the success branch, after the entity has been built
                // with the loaded publication.
                progressDao.upsert(entity)
            }
    }
}
