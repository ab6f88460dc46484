/*
 * Dependencies come from Koin through inject and are resolved on first use. The item-resolution,
 * browse and search callbacks run their work as coroutines on the IO dispatcher through runAsync,
 * and hand Media3 a future that the coroutine completes. Connection and custom commands are
 * answered on the calling thread. With no delegate registered, browse calls answer
 * ERROR_NOT_SUPPORTED, search finds no results, and items without a local configuration are passed
 * on unresolved.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.component.inject

/**
 * The audio service's session callback: offers the custom buttons, runs them, resumes items at
 * their saved position, and hands the media library (browse, search, item lookup) to the
 * registered [MediaSessionCallbackDelegate].
 */
class DelegatedMediaLibrarySessionCallback : MediaLibrarySession.Callback, AmaliaKoinComponent {

    private val progressFetcher: MediaLibrarySessionProgressFetcher by inject()
    private val delegateRegistry: MediaSessionCallbackDelegateRegistry by inject()
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    private val customActionHandler: MediaCustomActionHandler by inject()
    private val availableCommandProvider: MediaSessionAvailableCommandProvider by inject()

    /**
     * Made lazily, so the injected dispatcher is read only when the first async call runs; nothing
     * in this class cancels it.
     */
    private val coroutineScope by lazy { CoroutineScope(ioDispatcher) }

    /**
     * Bridges a suspend block to the ListenableFuture that Media3 expects. The future is returned
     * at once and is set when the block finishes, or completed with the Exception the block
     * throws.
     */
    private fun <T> runAsync(block: suspend () -> T): ListenableFuture<T> {
        val future = SettableFuture.create<T>()
        coroutineScope.launch {
            try {
                future.set(block())
            } catch (error: Exception) {
                future.setException(error)
            }
        }
        return future
    }

    /**
     * Accepts every controller and offers it the default session and library commands plus the
     * custom buttons.
     */
    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult =
        MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(availableCommandProvider.getSessionCommands())
            .build()

    /**
     * Runs on the calling thread against the session's player. The handler's result code is
     * wrapped in an already completed future, and an unknown command gives not-supported.
     */
    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> =
        Futures.immediateFuture(SessionResult(customActionHandler.handle(session.player, customCommand)))

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> = runAsync {
        // Items from outside (a browser's media id) carry no URI yet; the library resolves them.
        mediaItems.map { item ->
            val delegate = delegateRegistry.delegate
            // Items with a local configuration already carry a URI and are kept as they are. The
            // delegate is read again for each item.
            if (item.localConfiguration == null && delegate != null) delegate.resolveMediaItem(item) else item
        }.toMutableList()
    }

    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // Resolution starts first, on its own coroutine; the second coroutine waits for it with a
        // blocking get.
        val items = onAddMediaItems(mediaSession, controller, mediaItems)
        return runAsync {
            // Blocks an IO thread, not the caller. If resolution failed, get throws an
            // ExecutionException, which fails this future too.
            val resolved = items.get()
            // An unset start index means the first item.
            val index = if (startIndex == C.INDEX_UNSET) 0 else startIndex
            // Without a given position the item resumes where it was left.
            val position = if (startPositionMs == C.TIME_UNSET && index in resolved.indices) {
                // For example, with an unset index and TIME_UNSET over two resolved items, this
                // gives index 0 and the saved progress of the first item. An empty list skips the
                // lookup and keeps TIME_UNSET.
                progressFetcher.getExistingProgress(resolved[index])
            } else {
                startPositionMs
            }
            MediaSession.MediaItemsWithStartPosition(resolved, index, position)
        }
    }

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> = runAsync {
        // Without a delegate, the browser gets ERROR_NOT_SUPPORTED instead of a root.
        delegateRegistry.delegate?.getLibraryRoot(browser) ?: LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED)
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = runAsync {
        // page and pageSize are not used; the delegate's full child list is returned for every
        // page.
        delegateRegistry.delegate?.getChildren(parentId) ?: LibraryResult.ofError(SessionError.ERROR_NOT_SUPPORTED)
    }

    override fun onSearch(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> = runAsync {
        // Only the result count is sent here. The browser then calls onGetSearchResult, which runs
        // the query again.
        val results = delegateRegistry.delegate?.getItemsFromQuery(query).orEmpty()
        session.notifySearchResultChanged(browser, query, results.size, params)
        LibraryResult.ofVoid()
    }

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = runAsync {
        val results = delegateRegistry.delegate?.getItemsFromQuery(query).orEmpty()
        // Widened to Long so that page times pageSize can't overflow Int before clamping. For
        // example, 25 results with page 2 and pageSize 10 give from 20 and to 25; page 3 gives
        // from 25 and to 25, an empty page.
        val from = (page.toLong() * pageSize).coerceIn(0L, results.size.toLong()).toInt()
        // Keeping to between from and the result count stops subList getting a reversed or
        // out-of-range window, even when pageSize is negative.
        val to = (from.toLong() + pageSize).coerceIn(from.toLong(), results.size.toLong()).toInt()
        LibraryResult.ofItemList(results.subList(from, to), params)
    }
}
