/*
 * Declares the suspend operations that a media session callback hands off: the library root for a
 * connecting browser, the children of a parent id, search results for a query, and resolving one
 * MediaItem into another.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList

interface MediaSessionCallbackDelegate {

    suspend fun getLibraryRoot(browser: MediaSession.ControllerInfo): LibraryResult<MediaItem>

    suspend fun getChildren(parentId: String): LibraryResult<ImmutableList<MediaItem>>

    suspend fun getItemsFromQuery(query: String): List<MediaItem>

    suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem
}
