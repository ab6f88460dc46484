@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.podcast.bookmark

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmarkListState
import nl.garnolin.mcdpg.amalia.podcast.bookmark.provider.AmaliaPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.tracking.PodcastBookmarkInteractionTracker

/**
 * A provider that provides bookmarks and reports bookmark interactions to [PodcastBookmarkInteractionTracker].
 */
public class MCDPGPodcastBookmarkProvider internal constructor(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val amaliaPodcastBookmarkProvider: AmaliaPodcastBookmarkProvider,
    private val podcastBookmarkInteractionTracker: PodcastBookmarkInteractionTracker
) {
    /**
     * The [StateFlow] of the state of the bookmark list.
     */
    public val bookmarksFlow: StateFlow<MCDPGPodcastBookmarkListState> = amaliaPodcastBookmarkProvider.bookmarksFlow

    /**
     * Adds a bookmark for the provided [MyChannelsPodcastEpisodeData].
     *
     * @param podcast The [MyChannelsPodcastEpisodeData] to bookmark.
     * @param origin The [MCDPGPodcastBookmarkActionOrigin]. Defaults to [MCDPGPodcastBookmarkActionOrigin.Undefined].
     *
     * @return Boolean denoting whether it the bookmark has been added or not.
     */
    public suspend fun addEpisode(
        podcast: MyChannelsPodcastEpisodeData,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined
    ): Boolean {
        // The interaction is tracked before the add is attempted, so it is reported even when the
        // add fails.
        podcastBookmarkInteractionTracker.onPodcastBookmarkAdded(
            podcastId = podcast.id,
            origin = origin
        )
        val success = amaliaPodcastBookmarkProvider.addEpisode(podcast)
        val message = if (success) {
            MCDPGPlatformMessage.PodcastBookmark.AddSuccess
        } else {
            MCDPGPlatformMessage.PodcastBookmark.AddFailure
        }
        // Exactly one message goes out per call, success or failure, after the result is known.
        messageHandler.onMessage(message)
        return success
    }

    /**
     * Adds a bookmark for the provided podcast id.
     *
     * @param podcastId The podcast id to bookmark.
     * @param origin The [MCDPGPodcastBookmarkActionOrigin]. Defaults to [MCDPGPodcastBookmarkActionOrigin.Undefined].
     *
     * @return Boolean denoting whether it the bookmark has been added or not.
     */
    public suspend fun addId(
        podcastId: String,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined
    ): Boolean {
        // As in addEpisode, tracking precedes the attempt and is not undone on failure.
        podcastBookmarkInteractionTracker.onPodcastBookmarkAdded(
            podcastId = podcastId,
            origin = origin
        )
        val success = amaliaPodcastBookmarkProvider.addId(podcastId)
        val message = if (success) {
            MCDPGPlatformMessage.PodcastBookmark.AddSuccess
        } else {
            MCDPGPlatformMessage.PodcastBookmark.AddFailure
        }
        messageHandler.onMessage(message)
        return success
    }

    /**
     * Creates a flow with a boolean indicating whether a bookmark is present or not.
     *
     * @return [Flow] of Boolean indicating whether a bookmark is present or not (null where the check failed).
     */
    public suspend fun createIsSavedFlow(podcastId: String): Flow<Boolean?>? =
        amaliaPodcastBookmarkProvider.createIsSavedFlow(podcastId).apply {
            // A null flow is reported as LoadFailure, yet null is still returned to the caller,
            // since apply yields the original value.
            if (this == null) {
                messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure)
            }
        }

    /**
     * Returns a boolean indicating whether a bookmark is present or not.
     *
     * @return Nullable boolean indicating whether a bookmark is present or not.
     */
    public suspend fun isSaved(podcastId: String): Boolean? =
        amaliaPodcastBookmarkProvider.isSaved(podcastId).apply {
            // Null is reported as LoadFailure, unlike false, which sends no message; apply still
            // returns the original value.
            if (this == null) {
                messageHandler.onMessage(MCDPGPlatformMessage.PodcastBookmark.LoadFailure)
            }
        }

    /**
     * Loads the bookmarks.
     */
    public suspend fun loadBookmarks() {
        // Unlike the other operations, this sends no platform message and is not tracked.
        amaliaPodcastBookmarkProvider.loadBookmarks()
    }

    /**
     * Removes the bookmark for the provided podcast id.
     *
     * @param podcastId The podcast id to remove.
     *
     * @return Boolean denoting whether it the bookmark has been removed or not.
     */
    public suspend fun remove(
        podcastId: String,
        origin: MCDPGPodcastBookmarkActionOrigin = MCDPGPodcastBookmarkActionOrigin.Undefined
    ): Boolean {
        // Removal is tracked before the attempt, so a failed remove is still reported as an
        // interaction.
        podcastBookmarkInteractionTracker.onPodcastBookmarkRemoved(
            podcastId = podcastId,
            origin = origin
        )
        val success = amaliaPodcastBookmarkProvider.remove(podcastId)
        val message = if (success) {
            MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess
        } else {
            MCDPGPlatformMessage.PodcastBookmark.RemoveFailure
        }
        messageHandler.onMessage(message)
        return success
    }

    /**
     * The Action Origin of an action.
     */
    public enum class MCDPGPodcastBookmarkActionOrigin {
        /**
         * Passed to the tracker with each add or remove; Undefined is the default when a caller
         * names no origin.
         */
        Embed,
        PodcastDestination,
        Undefined
    }

    /**
     * The Companion object.
     *
     * Provides access to the instance of the provider.
     */
    public companion object {
        /**
         * Resolved from Koin's root scope on first access, then cached by lazy; Koin must hold a
         * provider binding before the first read.
         */
        public val instance: MCDPGPodcastBookmarkProvider by lazy {
            AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
                .scopeRegistry.rootScope.get(MCDPGPodcastBookmarkProvider::class, null, null)
        }
    }
}
