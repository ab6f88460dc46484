package or

import com.zenvafen.core.model.data.TrackingEvents

/**
 * A tap on a teaser: the article to open (or the external link to follow instead) and the
 * analytics events of the teaser.
 */
data class ArticleTapEvent(
    val articleId: String?,
    val trackingEvents: List<TrackingEvents>?,
    val externalUrl: String?
)
