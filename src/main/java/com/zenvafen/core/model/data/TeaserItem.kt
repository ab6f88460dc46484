package com.zenvafen.core.model.data

/**
 * A teaser of a list: what it shows (title, picture, times) and where it leads.
 */
data class TeaserItem(
    val id: String,
    val title: String?,
    val description: String?,
    val content: String,
    val link: String?,
    val displayDate: String,
    val picture: Picture?,
    val isVideo: Boolean,
    val recommend: Boolean,
    val detailUrl: String?,
    val displayTime: String,
    val trackingEvents: List<TrackingEvents>? = null,
    val externalUrl: String? = null,
    val location: String? = null,
    val uitAndereMedia: UitAndereMedia? = null,
    val isEvtavio: Boolean = false,
    val price: String? = null,
    val oldPrice: String? = null,
    val duration: String? = null,
    /** How long ago the article came out, as the feed words it ("12 min"). */
    val timeSincePublication: String? = null,
) {
    /** The date that the compact teaser's footer shows. */
    val publicationDate: String? get() = displayDate

    /** The teaser as the section's article item, for the section's teaser pieces. */
    fun toArticleItem() = ArticleItem(
        id = id, title = title, label = null, introText = description, additionalText = null,
        detailUrl = detailUrl, publicationDate = displayDate, picture = picture, video = isVideo,
        style = null, externalUrl = externalUrl, liveVideoData = null, paidContent = null,
        articleType = if (isEvtavio) "evtavio" else null,
        commentsEnabled = null, commentCount = null, trackingInfo = null, trackingEvents = trackingEvents,
        validUntil = null, localNewsAnalytics = null, url = link, location = location, uitAndereMedia = uitAndereMedia
    )
}
