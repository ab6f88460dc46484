/*
 * Converts between a bookmark's two Room rows and MCDPGPodcastBookmark. Saving yields a core row
 * (id and time) and a meta row (copied episode fields); reading joins them again, with the meta
 * row optional. The access category is stored as the enum's name and read back by matching names,
 * so a missing or unknown name becomes ContentAccessCategory.Free, while missing numbers become 0
 * and missing strings empty.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

/**
 * Between the bookmark rows and the public bookmark model.
 */
public class PodcastBookmarkMapper {

    /**
     * The time is whatever the caller passes; the mapper reads no clock.
     */
    public fun coreToPersistence(mcId: String, timestampAdded: Long): PodcastBookmarkCoreEntity =
        PodcastBookmarkCoreEntity(mcId = mcId, timestampAdded = timestampAdded)

    /**
     * The key is passed in rather than read from the episode, so the caller must give the same
     * mcId as the core row, or the foreign key rejects the insert. durationMs and
     * publicationTimeStampMs are stored unchanged.
     */
    public fun metaToPersistence(mcId: String, podcast: MyChannelsPodcastEpisodeData): PodcastBookmarkMetaEntity =
        PodcastBookmarkMetaEntity(
            mcId = mcId,
            title = podcast.title,
            description = podcast.description,
            imageUrl = podcast.imageUrl,
            contentAccessCategory = podcast.contentAccessCategory.name,
            duration = podcast.durationMs,
            episode = podcast.episode,
            season = podcast.season,
            episodeType = podcast.episodeType,
            publicationTimestamp = podcast.publicationTimeStampMs,
            type = podcast.type,
        )

    /**
     * A bookmark whose episode data was never cached keeps its id and time, with empty data.
     */
    public fun toDomain(core: PodcastBookmarkCoreEntity, meta: PodcastBookmarkMetaEntity?): MCDPGPodcastBookmark =
        MCDPGPodcastBookmark(
            mcId = core.mcId,
            timestampAdded = core.timestampAdded,
            title = meta?.title.orEmpty(),
            description = meta?.description.orEmpty(),
            imageUrl = meta?.imageUrl.orEmpty(),
            contentAccessCategory = ContentAccessCategory.entries
                .firstOrNull { it.name == meta?.contentAccessCategory } ?: ContentAccessCategory.Free,
            duration = meta?.duration ?: 0L,
            episode = meta?.episode ?: 0,
            season = meta?.season ?: 0,
            episodeType = meta?.episodeType.orEmpty(),
            publicationTimestamp = meta?.publicationTimestamp ?: 0L,
            type = meta?.type.orEmpty(),
        )
}
