/*
 * Stores per-key playback state (progress, duration, completion flag) beside a history list, with
 * DAO reads and writes run on the given dispatcher. Every position write goes through
 * ifHistoryEntityExists, which logs and drops the write unless a history row for the key exists.
 * addItem creates a zeroed position row when it stores a new history item. Reads fall back to zero
 * or false when no position row exists, and setProgress throttles writes using lastProgress, which
 * lives only in memory.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

@Suppress("UNUSED")
class PlayerHistoryRepository internal constructor(
    private val historyPositionDao: HistoryPositionDao,
    private val historyDao: HistoryDao,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Last position accepted by setProgress, shared by all keys of this instance and reset to 0
     * only when a new instance is created.
     */
    private var lastProgress = 0L

    object PositionDefault {
        const val COMPLETED = false
        const val DURATION = 0L
        const val PROGRESS = 0L
    }

    suspend fun getHistory() = withContext(ioDispatcher) { historyDao.getAll() }

    suspend fun resetProgress(key: String) {
        setProgressPosition(key, PositionDefault.PROGRESS)
    }

    /**
     * Clamped at zero: a duration of 60000 with progress 65000 gives 0, not -5000. If no row is
     * stored, both values are 0.
     */
    suspend fun getSavedRemaining(key: String): Long {
        val duration = getDuration(key)
        val currentProgress = getSavedProgressPosition(key)
        return (duration - currentProgress).coerceAtLeast(0L)
    }

    suspend fun getSavedProgressPosition(key: String): Long = getPositionEntity(key)?.currentProgressMillis ?: 0L

    /**
     * The divisor is at least 1, so a zero duration cannot divide by zero. For example, 30000 of
     * 120000 gives 0.25.
     */
    suspend fun getSavedProgressFraction(key: String): Float {
        val duration = getDurationNonZero(key)
        val currentProgress = getSavedProgressPosition(key)
        return currentProgress / duration.toFloat()
    }

    /**
     * Unlike getDuration, this gives null rather than 0 when no position row is stored.
     */
    suspend fun getDurationOrNull(key: String): Long? = getPositionEntity(key)?.totalDurationMillis

    private suspend fun getDurationNonZero(key: String): Long = getDuration(key).let { if (it > 0) it else 1L }

    suspend fun hasBeenCompleted(key: String): Boolean = getPositionEntity(key)?.hasBeenCompleted == true

    suspend fun markHasBeenCompleted(key: String) {
        setHasBeenCompleted(key, true)
    }

    suspend fun setProgress(key: String, position: Long, duration: Long) {
        // Together these give the absolute distance from lastProgress, so backward seeks count
        // too. With lastProgress 10000, a position of 12000 differs by 2000 and is skipped, while
        // 4000 differs by 6000 and is saved.
        val currentProgress = maxOf(position, lastProgress)
        val difference = currentProgress - minOf(lastProgress, position)
        if (difference < PROGRESS_UPDATE_INTERVAL) return
        // Updated before the writes, so it moves forward even when ifHistoryEntityExists later
        // drops them.
        lastProgress = position // restore to actual progress
        setProgressPosition(key, position)
        setDuration(key, duration)
    }

    suspend fun getDuration(key: String): Long = getPositionEntity(key)?.totalDurationMillis ?: PositionDefault.DURATION

    /**
     * Without a stored row this gives an unsaved zeroed entity, which the setters copy and upsert.
     */
    private suspend fun getOrCreatePositionEntity(key: String): HistoryPositionEntity = getPositionEntity(key) ?: createHistoryPositionEntity(key)

    suspend fun addItem(entry: HistoryEntity) {
        historyDao.upsert(entry)

        // The check runs after the history upsert, so re-adding a known key keeps its saved
        // progress and completion.
        if (getPositionEntity(entry.key) == null) {
            historyPositionDao.upsert(createHistoryPositionEntity(entry.key))
        }
    }

    private fun createHistoryPositionEntity(key: String): HistoryPositionEntity =
        HistoryPositionEntity(
            key = key,
            hasBeenCompleted = PositionDefault.COMPLETED,
            currentProgressMillis = PositionDefault.PROGRESS,
            totalDurationMillis = PositionDefault.DURATION,
        )

    private suspend fun setDuration(key: String, duration: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                // Reads the whole row and changes one field, so progress and completion keep their
                // stored values.
                val entityToUpsert = getOrCreatePositionEntity(key).copy(totalDurationMillis = duration)
                historyPositionDao.upsert(entityToUpsert)
            }
        }
    }

    private suspend fun setHasBeenCompleted(key: String, hasBeenCompleted: Boolean) =
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val entityToUpsert = getOrCreatePositionEntity(key).copy(hasBeenCompleted = hasBeenCompleted)
                historyPositionDao.upsert(entityToUpsert)
            }
        }

    private suspend fun setProgressPosition(key: String, progress: Long) {
        withContext(ioDispatcher) {
            ifHistoryEntityExists(key) {
                val entityToUpsert = getOrCreatePositionEntity(key).copy(currentProgressMillis = progress)
                historyPositionDao.upsert(entityToUpsert)
            }
        }
    }

    private suspend fun getPositionEntity(key: String): HistoryPositionEntity? =
        withContext(ioDispatcher) {
            historyPositionDao.get(key)
        }

    /**
     * Shared guard for all three setters.
     */
    private suspend fun ifHistoryEntityExists(key: String, block: suspend () -> Unit) {
        if (historyDao.containsHistoryEntity(key).not()) {
            log(message = "HistoryEntity for $key not yet persisted, aborting progress persistence")
            return
        }
        block()
    }

    @Suppress("unused")
    private companion object {
        /**
         * Minimum change in milliseconds that setProgress requires before it saves.
         */
        @Deprecated("Minimum progress change before progress is persisted.")
        const val PROGRESS_UPDATE_INTERVAL = 3_000L
    }
}
