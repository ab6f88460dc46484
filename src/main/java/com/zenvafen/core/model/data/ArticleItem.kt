package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * An article as the feeds and the search list it: a teaser's text, picture and tracking. Read by
 * ArticleItemJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ArticleItem(
    val uniqueId: String? = UUID.randomUUID().toString(),
    val id: String?,
    val title: String?,
    val label: String?,
    val introText: String?,
    val additionalText: String?,
    val detailUrl: String?,
    val publicationDate: String?,
    val picture: Picture?,
    val picturePortrait: Picture? = null,
    val video: Boolean?,
    val style: Style?,
    val externalUrl: String?,
    val liveVideoData: LiveVideoData?,
    val paidContent: Boolean?,
    val articleType: String?,
    val commentsEnabled: Boolean?,
    val commentCount: Int?,
    val trackingInfo: TrackingInfo?,
    val trackingEvents: List<TrackingEvents>?,
    val validUntil: String?,
    val localNewsAnalytics: Map<String, String>?,
    val url: String? = null,
    val location: String? = null,
    val timeSincePublication: String? = null,
    val originalPubDate: String? = null,
    val uitAndereMedia: UitAndereMedia? = null,
    val author: Author? = null
) {
    /** The article as a list teaser (search results, My list); its display time is the publication date. */
    fun toTeaserItem() = TeaserItem(
        id = id.orEmpty(), title = title, description = introText, content = "", link = url,
        displayDate = publicationDate.orEmpty(), picture = picture, isVideo = video == true, recommend = false,
        detailUrl = detailUrl, displayTime = publicationDate.orEmpty(), trackingEvents = trackingEvents,
        externalUrl = externalUrl, location = location, uitAndereMedia = uitAndereMedia, isEvtavio = isEvtavio,
        timeSincePublication = timeSincePublication,
    )

    /** An advertorial, written for an advertiser (its articleType "evtavio"). */
    val isEvtavio: Boolean get() = articleType == "evtavio"

    /** A live article: the feed gives it a live video. */
    val isLive: Boolean get() = liveVideoData != null

    /** A photo article (its articleType "picture"), whose teaser puts its title on the picture. */
    val isTypePicture: Boolean get() = articleType == "picture"

    companion object {
        /** An article with no content, standing in where a feed block has none. */
        fun empty() = ArticleItem(
            id = null, title = null, label = null, introText = null, additionalText = null,
            detailUrl = null, publicationDate = null, picture = null, video = null, style = null,
            externalUrl = null, liveVideoData = null, paidContent = null, articleType = null,
            commentsEnabled = null, commentCount = null, trackingInfo = null, trackingEvents = null,
            validUntil = null, localNewsAnalytics = null
        )
    }
}
