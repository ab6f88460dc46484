/*
 * Converts server tiles, stored bookmarks and continue-listening items into the destination's
 * display models. The mapper holds no state: bookmark and history lists are passed in by the
 * caller and searched linearly, so each result depends only on its arguments. Each episode builder
 * sets its own Usage type (MISC, BOOKMARK or CONTINUE_LISTENING), which records which source the
 * episode came from.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data.ContinueListeningItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

/**
 * Maps the server's tiles, the user's bookmarks and the episodes in progress to the destination's
 * albums, highlights, favourites and episodes. An episode is bookmarked when a bookmark has its id;
 * its saved position comes from the history item with its id.
 */
internal class PodcastTileMapper {

    /**
     * Only the thumbnail stays nullable; a missing title or subtitle falls back to an empty
     * string.
     */
    fun toAlbum(tile: TileComponent): PodcastAlbum = PodcastAlbum(
        id = tile.assetIdString,
        name = tile.title.orEmpty(),
        podcastName = tile.subTitle.orEmpty(),
        thumbnail = tile.image?.buildUrl(),
    )

    /**
     * Unlike toAlbum, a missing image here becomes an empty URL rather than null.
     */
    fun toHighlight(tile: TileComponent): PodcastHighlight = PodcastHighlight(
        id = tile.assetIdString,
        name = tile.title.orEmpty(),
        imageUrl = tile.image?.buildUrl().orEmpty(),
        description = tile.description.orEmpty(),
    )

    /**
     * The positional arguments follow the Favourite order used in GetHomeSectionsUseCase: id,
     * title, image, subtitle, then mountpoint and episode count. A tile carries neither of the
     * last two, so both are null.
     */
    fun toFavourite(tile: TileComponent): Favourite = Favourite(
        tile.assetIdString,
        tile.title.orEmpty(),
        tile.image?.buildUrl(),
        tile.description,
        null,
        null,
    )

    /**
     * A tile has no player data. A missing duration or release date becomes 0, and the resume
     * position comes from the first history item whose episodeId equals the tile id; with no
     * match, startTimeStamp is null.
     */
    fun toMiscEpisode(
        tile: TileComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        historyItems: List<HistoryItemInProgress>,
    ): PodcastEpisode {
        // The id is read once, and both the history lookup and the bookmark match compare against
        // this same value.
        val id = tile.assetIdString
        return PodcastEpisode(
            id = id,
            title = tile.title.orEmpty(),
            subtitle = tile.subTitle,
            description = tile.description.orEmpty(),
            imageUrl = tile.image?.buildUrl().orEmpty(),
            artworkUrl = null,
            contentUrl = tile.link?.url,
            presenter = null,
            duration = tile.durationMs ?: 0L,
            releaseDate = tile.publicationTimeStampMs ?: 0L,
            hasIcon = false,
            isPremium = tile.isPremium(),
            type = PodcastEpisode.Usage.MISC,
            startTimeStamp = historyItems.firstOrNull { it.episodeId == id }?.playheadMs,
            shareUrl = tile.shareUrl,
            isBookmarked = bookmarkItems.any { it.mcId == id },
        )
    }

    /**
     * The episode comes from a bookmark, so isBookmarked is always true. An episode number of 0 or
     * below becomes null (0 gives null, 5 gives 5). Premium means any access category other than
     * Free.
     */
    fun toBookmarkedEpisode(
        bookmark: MCDPGPodcastBookmark,
        historyItems: List<HistoryItemInProgress>,
    ): PodcastEpisode = PodcastEpisode(
        id = bookmark.mcId,
        title = bookmark.title,
        subtitle = null,
        description = bookmark.description,
        imageUrl = bookmark.imageUrl,
        artworkUrl = null,
        contentUrl = null,
        presenter = null,
        duration = bookmark.duration,
        releaseDate = bookmark.publicationTimestamp,
        hasIcon = false,
        isPremium = bookmark.contentAccessCategory != ContentAccessCategory.Free,
        type = PodcastEpisode.Usage.BOOKMARK,
        startTimeStamp = historyItems.firstOrNull { it.episodeId == bookmark.mcId }?.playheadMs,
        episode = bookmark.episode.takeIf { it > 0 },
        isBookmarked = true,
    )

    /**
     * The saved position comes directly from the item's own history entry, with no search. Only
     * the bookmark state is looked up, by matching mcId against the episode id.
     */
    fun toContinueListeningEpisode(
        item: ContinueListeningItem,
        bookmarkItems: List<MCDPGPodcastBookmark>,
    ): PodcastEpisode = with(item.episode) {
        // Inside with(item.episode), unqualified names such as id, title, episode and shareUrl
        // refer to the repository episode's fields.
        PodcastEpisode(
            id = id,
            title = title,
            subtitle = null,
            description = description,
            imageUrl = imageUrl,
            artworkUrl = null,
            contentUrl = audioUrl,
            presenter = null,
            duration = durationMs,
            releaseDate = publicationTimeStampMs,
            hasIcon = false,
            isPremium = contentAccessCategory != ContentAccessCategory.Free,
            type = PodcastEpisode.Usage.CONTINUE_LISTENING,
            startTimeStamp = item.historyItem.playheadMs,
            shareUrl = shareUrl,
            episode = episode.takeIf { it > 0 },
            isBookmarked = bookmarkItems.any { it.mcId == id },
        )
    }

    /**
     * A tile is premium if authLevel is not exactly "free" (case-sensitive, so a null authLevel
     * counts as premium), or if it names an access category other than Free's enum name. For
     * example, "free" with no category is not premium, while "free" with any category other than
     * "Free" is premium.
     */
    private fun TileComponent.isPremium(): Boolean =
        authLevel != FREE || (contentAccessCategoryString != null && contentAccessCategoryString != ContentAccessCategory.Free.name)

    private companion object {
        // Compared with authLevel by exact, case-sensitive string equality.
        const val FREE = "free"
    }
}
