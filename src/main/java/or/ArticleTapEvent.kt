package or

import com.zenvafen.core.model.data.TrackingEvents

/**
 * A tap on a teaser: the article to open (or the external link to follow instead) and the
 * analytics events of the teaser; a recommended article carries the recommendation's tracking id.
 */
data class ArticleTapEvent(
    val articleId: String?,
    val trackingEvents: List<TrackingEvents>?,
    val externalUrl: String?,
    val trackingId: String? = null,
)
