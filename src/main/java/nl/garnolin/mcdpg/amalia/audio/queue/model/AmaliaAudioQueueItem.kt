/*
 * Models the two kinds of queue entries, each with a string id: article audio uses its metadata's
 * publicationId, a podcast its podcastId.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.model

import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata

sealed interface AmaliaAudioQueueItem {

    val id: String

    data class ArticleAudio(val metadata: MCDPGArticleAudioMetadata) : AmaliaAudioQueueItem {
        override val id: String = metadata.publicationId
    }

    data class Podcast(val podcastId: String) : AmaliaAudioQueueItem {
        override val id: String = podcastId
    }
}
