/*
 * Keeps a list of podcast bookmarks in a state flow, backed by two database tables: a core row for
 * each bookmarked id and a meta row with episode details. loadBookmarks first builds the list from
 * the database. It then fetches each stored id's episode from the repository and upserts its meta
 * row, writing to the database only and leaving the flow unchanged. add and remove resolve the
 * incoming id through getPodcastId, write to the database, and then edit the flow's list, but only
 * when it is already in the Success state. Saved checks query the core table directly.
 */
package nl.garnolin.mcdpg.amalia.podcastbookmark.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.core.data.usecase.AmaliaGetPodcastIdUsecase
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcastbookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcastbookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcastbookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.sdk.ext.log
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * Provides an API to query or modify podcast bookmark cards.
 *
 * Podcast bookmarks are made using MyChannels podcast episode data. We cache this data in a local
 * database and refresh it when the bookmarks are loaded.
 */
public class AmaliaPodcastBookmarkProvider(
    private val getPodcastId: AmaliaGetPodcastIdUsecase,
    private val bookmarkCoreDao: PodcastBookmarkCoreDao,
    private val bookmarkMetaDao: PodcastBookmarkMetaDao,
    private val bookmarkMapper: PodcastBookmarkMapper,
    private val amaliaRepository: AmaliaRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Starts as Loading. Only loadCachedBookmarks replaces the whole state; add and remove edit
     * the existing list through updateBookmarksList.
     */
    private val bookmarksFlowMutable =
        MutableStateFlow<MCDPGPodcastBookmarkListState>(MCDPGPodcastBookmarkListState.Loading)
    public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> =
        bookmarksFlowMutable.asStateFlow()

    /**
     * Returns null when the id cannot be resolved. Otherwise every emission of bookmarksFlow
     * triggers a new database lookup, so the result follows add and remove calls made through this
     * provider. The emitted list itself is ignored, and null inside the flow means the lookup
     * threw.
     */
    public suspend fun createIsSavedFlow(mcId: String): Flow<Boolean?>? =
        when (val result = getPodcastId(mcId)) {
            is AmaliaResult.Failure -> {
                createIsSavedFlowOnError(mcId, result.e)
                null
            }

            is AmaliaResult.Success -> {
                val podcastId = result.value
                bookmarksFlow.map { isSavedMcId(podcastId) }
            }
        }

    /**
     * A one-shot check where null covers both a failed id resolution and a failed database read.
     * It does not depend on loadBookmarks having run.
     */
    public suspend fun isSaved(mcId: String): Boolean? =
        when (val result = getPodcastId(mcId)) {
            is AmaliaResult.Failure -> {
                isSavedOnError(mcId, result.e)
                null
            }

            is AmaliaResult.Success -> isSavedMcId(result.value)
        }

    /**
     * The cached state is published before the network refresh, so observers leave Loading without
     * waiting for the per-episode requests.
     */
    public suspend fun loadBookmarks() {
        loadCachedBookmarks()
        refreshBookmarks()
    }

    private suspend fun loadCachedBookmarks() {
        bookmarksFlowMutable.value =
            try {
                val result =
                    withContext(ioDispatcher) {
                        // Reads one meta row per core row on ioDispatcher. An exception from
                        // either DAO or the mapper turns the whole state into Failure, replacing
                        // any earlier list.
                        val coreDaoResult = bookmarkCoreDao.getAll()
                        coreDaoResult.map { core ->
                            val mcId = core.mcId
                            val meta = bookmarkMetaDao.getWithId(mcId)
                            bookmarkMapper.toDomain(core, meta)
                        }
                    }
                MCDPGPodcastBookmarkListState.Success(result)
            } catch (e: Exception) {
                MCDPGPodcastBookmarkListState.Failure(e)
            }
    }

    private suspend fun refreshBookmarks() {
        // Re-reads the core rows instead of using the flow's list, so the refresh also runs when
        // the cached load ended in Failure. Episodes are fetched one after another, and a failure
        // for one id is logged without stopping the others.
        val coreDaoResult = withContext(ioDispatcher) { bookmarkCoreDao.getAll() }
        coreDaoResult.forEach { updateBookmarkMeta(it.mcId) }
    }

    private suspend fun updateBookmarkMeta(mcId: String) {
        when (val result = amaliaRepository.getMyChannelsPodcastEpisode(mcId)) {
            is ResultWrapper.Success -> {
                val body = result.value.body()
                // A Success with a null body counts as an error, and no meta row is written.
                if (body == null) {
                    "Success body is null".also { updateBookmarkMetaOnError(mcId, it) }
                    return
                }
                // The meta row is keyed by the mcId from the core row, not by any id in the
                // response.
                val meta = bookmarkMapper.metaToPersistence(mcId, body.podcastEpisode)
                try {
                    withContext(ioDispatcher) { bookmarkMetaDao.upsert(meta) }
                } catch (e: Exception) {
                    "Writing to DB error".also { updateBookmarkMetaOnError(mcId, it, e) }
                }
            }

            is ResultWrapper.GenericError ->
                ("Generic error: " + result.code + ", " + result.error)
                    .also { updateBookmarkMetaOnError(mcId, it) }

            is ResultWrapper.NetworkError -> "Network error".also { updateBookmarkMetaOnError(mcId, it) }
        }
    }

    /**
     * Returns false if id resolution fails or if the database write throws; the list is only
     * changed after both upserts succeed.
     */
    public suspend fun add(podcast: MyChannelsPodcastEpisodeData): Boolean =
        runUncancellable {
            val podcastId =
                when (val result = getPodcastId(podcast.id)) {
                    is AmaliaResult.Failure -> {
                        log("Failed to add bookmark", cause = result.e)
                        return@runUncancellable false
                    }
                    is AmaliaResult.Success -> result.value
                }
            // The current wall-clock time in milliseconds is stored as the bookmark's added date.
            val addedDate = System.currentTimeMillis()
            val core = bookmarkMapper.coreToPersistence(podcastId, addedDate)
            val meta = bookmarkMapper.metaToPersistence(podcastId, podcast)
            try {
                withContext(ioDispatcher) {
                    bookmarkCoreDao.upsert(core)
                    bookmarkMetaDao.upsert(meta)
                }
            } catch (e: Exception) {
                log("Failed to add bookmark", cause = e)
                return@runUncancellable false
            }
            // Built from the same core and meta values that were just written, so no database read
            // is needed.
            val bookmark = bookmarkMapper.toDomain(core, meta)
            // An earlier entry for the episode is dropped and the new bookmark appended at the end.
            updateBookmarksList {
                removeAll { it.mcId == podcastId }
                add(bookmark)
            }
            return@runUncancellable true
        }

    /**
     * The given id is resolved through getPodcastId in the same way as in add. Only the core row
     * is deleted here.
     */
    public suspend fun remove(podcastId: String): Boolean =
        runUncancellable {
            val mcId =
                when (val result = getPodcastId(podcastId)) {
                    is AmaliaResult.Failure -> {
                        log("Failed to remove bookmark", cause = result.e)
                        return@runUncancellable false
                    }
                    is AmaliaResult.Success -> result.value
                }
            try {
                withContext(ioDispatcher) { bookmarkCoreDao.delete(mcId) }
            } catch (e: Exception) {
                log("Failed to remove bookmark", cause = e)
                return@runUncancellable false
            }
            // The list filter and the database delete above both use the resolved mcId.
            updateBookmarksList { removeAll { it.mcId == mcId } }
            return@runUncancellable true
        }

    /**
     * True when a core row with this id exists and null when the query throws. Both isSaved and
     * createIsSavedFlow use it.
     */
    private suspend fun isSavedMcId(mcId: String): Boolean? =
        try {
            withContext(ioDispatcher) {
                val result = bookmarkCoreDao.getWithId(mcId) != null
                result
            }
        } catch (e: Exception) {
            isSavedMcIdOnError(mcId, e)
            null
        }

    /**
     * Applies block to a copy of the list and publishes it as a new Success, so collectors get a
     * new list instance. In Loading or Failure the change is dropped, and the database is the only
     * place that holds it until the next loadBookmarks. update may re-run the lambda if the value
     * changed concurrently; each run starts from a fresh copy.
     */
    private fun updateBookmarksList(block: MutableList<MCDPGPodcastBookmark>.() -> Unit) {
        bookmarksFlowMutable.update { oldListState ->
            if (oldListState is MCDPGPodcastBookmarkListState.Success) {
                val newList = oldListState.value.toMutableList().apply(block)
                MCDPGPodcastBookmarkListState.Success(newList)
            } else {
                oldListState
            }
        }
    }

    private fun createIsSavedFlowOnError(
        mcId: String,
        e: Throwable,
    ) {
        log("Failed to create is saved flow: $mcId", cause = e)
    }

    private fun isSavedOnError(
        mcId: String,
        e: Throwable,
    ) {
        log("Failed to check if saved: $mcId", cause = e)
    }

    private fun isSavedMcIdOnError(
        mcId: String,
        e: Throwable,
    ) {
        log("Failed to check if MC id saved: $mcId", cause = e)
    }

    // Runs the block in GlobalScope so it completes even when the caller gets cancelled.
    private suspend fun <T> runUncancellable(block: suspend () -> T): T =
        GlobalScope.async { block() }.await()

    private fun updateBookmarkMetaOnError(
        mcId: String,
        message: String,
        cause: Throwable? = null,
    ) {
        // cause stays null for errors that carry no exception, such as a null body or a network
        // error.
        log("Failed to refresh bookmark: $mcId - $message", cause = cause)
    }
}
