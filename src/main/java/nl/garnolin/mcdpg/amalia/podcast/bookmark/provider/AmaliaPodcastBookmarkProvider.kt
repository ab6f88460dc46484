/*
 * Keeps a list of saved podcast episodes in a local database and exposes it as a StateFlow. Each
 * public method first turns a podcast id into an MC id through the episode repository, then reads
 * or writes a core table and a metadata table keyed by that id. loadBookmarks fills the flow from
 * the database and then refetches metadata for every stored entry. Adding and removing write to
 * the database first, then patch the in-memory list. Most failures are logged and returned as null
 * or false instead of being thrown.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper.PodcastBookmarkMapper
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class AmaliaPodcastBookmarkProvider(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val bookmarkCoreDao: PodcastBookmarkCoreDao,
    private val bookmarkMetaDao: PodcastBookmarkMetaDao,
    private val bookmarkMapper: PodcastBookmarkMapper,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Starts as Loading. updateBookmarksList edits only a Success state, so an add or remove made
     * before a successful load changes the database but not this list.
     */
    private val bookmarksFlowMutable =
        MutableStateFlow<MCDPGPodcastBookmarkListState>(MCDPGPodcastBookmarkListState.Loading)

    public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = bookmarksFlowMutable.asStateFlow()

    /**
     * Returns true or false for a completed lookup. Null means the database read threw.
     */
    private suspend fun isSavedMcId(mcId: String): Boolean? =
        try {
            withContext(ioDispatcher) {
                bookmarkCoreDao.getWithId(mcId) != null
            }
        } catch (e: Exception) {
            log("Failed to check if MC id saved: $mcId", cause = e)
            null
        }

    /**
     * Cached data goes out first, so the flow leaves Loading without waiting on the network. The
     * refresh writes only to the metadata table, so the flow keeps the cached list until the next
     * load. An exception from the refresh's getAll reaches the caller.
     */
    public suspend fun loadBookmarks() {
        loadCachedBookmarks()
        refreshBookmarks()
    }

    public suspend fun createIsSavedFlow(podcastId: String): Flow<Boolean?>? =
        when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                log("Failed to create is saved flow: $podcastId", cause = result.e)
                null
            }
            is AmaliaResult.Success<String> -> {
                val mcId = result.value
                // Every new state emitted by bookmarksFlow runs a fresh database query. The
                // returned Boolean therefore follows adds and removes done through this class.
                bookmarksFlow.map { isSavedMcId(mcId) }
            }
        }

    public suspend fun isSaved(podcastId: String): Boolean? =
        when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                log("Failed to check if saved: $podcastId", cause = result.e)
                null
            }
            is AmaliaResult.Success<String> -> isSavedMcId(result.value)
        }

    public suspend fun addEpisode(
        podcast: MyChannelsPodcastEpisodeData,
    ): Boolean = runUncancellable {
        // If the id lookup fails, nothing is written and the result is false.
        val mcId = when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcast.id)) {
            is AmaliaResult.Failure -> {
                log("Failed to add bookmark", cause = result.e)
                return@runUncancellable false
            }
            is AmaliaResult.Success<String> -> {
                result.value
            }
        }

        // The current time in milliseconds is handed to the core mapper together with the MC id.
        val now = System.currentTimeMillis()
        val corePersistence = bookmarkMapper.coreToPersistence(mcId, now)
        val metaPersistence = bookmarkMapper.metaToPersistence(mcId, podcast)

        try {
            // The two upserts run in order. An exception from either returns false and leaves the
            // in-memory list untouched.
            withContext(ioDispatcher) {
                bookmarkCoreDao.upsert(corePersistence)
                bookmarkMetaDao.upsert(metaPersistence)
            }
        } catch (e: Exception) {
            log("Failed to add bookmark", cause = e)
            return@runUncancellable false
        }

        val domainModel = bookmarkMapper.toDomain(corePersistence, metaPersistence)
        // Any entry with the same MC id is removed before the new one is appended. Adding an
        // episode twice therefore leaves one entry, now at the end of the list.
        updateBookmarksList { list ->
            list.removeAll { bookmark -> bookmark.mcId == mcId }
            list += domainModel
        }
        true
    }

    public suspend fun addId(
        podcastId: String,
    ): Boolean = runUncancellable {
        // The full episode is fetched because addEpisode needs its metadata. The nested addEpisode
        // call starts its own GlobalScope job.
        when (val result = podcastEpisodeRepository.getPodcastEpisode(podcastId)) {
            is AmaliaResult.Failure -> {
                log("Failed to add bookmark", cause = result.e)
                false
            }
            is AmaliaResult.Success<MyChannelsPodcastEpisode> -> {
                val podcast = result.value.podcastEpisode
                addEpisode(podcast)
            }
        }
    }

    public suspend fun remove(
        podcastId: String,
    ): Boolean = runUncancellable {
        val mcId = when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Failure -> {
                log("Failed to remove bookmark", cause = result.e)
                return@runUncancellable false
            }
            is AmaliaResult.Success<String> -> result.value
        }

        try {
            withContext(ioDispatcher) {
                // Only the core row is deleted; the metadata row for this id stays in its table.
                bookmarkCoreDao.delete(mcId)
            }
        } catch (e: Exception) {
            log("Failed to remove bookmark", cause = e)
            return@runUncancellable false
        }

        updateBookmarksList { list ->
            list.removeAll { bookmark ->
                bookmark.mcId == mcId
            }
        }
        true
    }

    private suspend fun loadCachedBookmarks() {
        // Metadata is looked up row by row for each core entry. Any exception replaces the whole
        // state with Failure.
        bookmarksFlowMutable.value = try {
            val list = withContext(ioDispatcher) {
                bookmarkCoreDao.getAll().map { bookmarkCore ->
                    val metaEntry = bookmarkMetaDao.getWithId(bookmarkCore.mcId)
                    bookmarkMapper.toDomain(bookmarkCore, metaEntry)
                }
            }
            MCDPGPodcastBookmarkListState.Success(list)
        } catch (e: Exception) {
            MCDPGPodcastBookmarkListState.Failure(e)
        }
    }

    private suspend fun refreshBookmarks() {
        val allCore = withContext(ioDispatcher) {
            bookmarkCoreDao.getAll()
        }
        // Entries are refreshed one after another. A failed fetch or write is logged and the loop
        // moves on to the next id.
        allCore.forEach { updateBookmarkMeta(it.mcId) }
    }

    // Runs the block in GlobalScope so that cancelling the caller does not abort it halfway.
    @OptIn(DelicateCoroutinesApi::class)
    private suspend fun <T> runUncancellable(block: suspend () -> T): T =
        GlobalScope.async { block() }.await()

    private suspend fun updateBookmarkMeta(mcId: String) {
        // Unlike the public methods, this passes the stored MC id directly to getPodcastEpisode.
        when (val result = podcastEpisodeRepository.getPodcastEpisode(mcId)) {
            is AmaliaResult.Failure -> {
                log("Failed to refresh bookmark: $mcId - Fetching episode error", cause = result.e)
            }
            is AmaliaResult.Success<MyChannelsPodcastEpisode> -> {
                val podcast = result.value.podcastEpisode
                val persistenceModel = bookmarkMapper.metaToPersistence(mcId, podcast)
                try {
                    withContext(ioDispatcher) {
                        bookmarkMetaDao.upsert(persistenceModel)
                    }
                } catch (e: Exception) {
                    log("Failed to refresh bookmark: $mcId - Writing to DB error", cause = e)
                }
            }
        }
    }

    /**
     * This is a compare-and-set retry loop. If another coroutine replaces the state between the
     * read and the write, the copy is thrown away and update runs again on the new list. For that
     * reason update may run more than once and should only change the list it is given.
     */
    private fun updateBookmarksList(update: (MutableList<MCDPGPodcastBookmark>) -> Unit) {
        while (true) {
            // Returns without changes while the state is Loading or Failure.
            val currentState = bookmarksFlowMutable.value as? MCDPGPodcastBookmarkListState.Success ?: return
            // The lambda works on a copy, so the list held by the current state is never changed
            // in place.
            val updatedList = currentState.value.toMutableList()
            update(updatedList)
            if (bookmarksFlowMutable.compareAndSet(currentState, MCDPGPodcastBookmarkListState.Success(updatedList))) {
                return
            }
        }
    }
}
