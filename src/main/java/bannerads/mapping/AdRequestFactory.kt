/*
 * Contract for turning a static ad configuration, optional consents, client targeting and user IDs
 * into one ArticleDetailResult.AdRequest.
 */
package bannerads.mapping

import be.pellatix.advertising.banner.base.model.Consents
import za.ArticleDetailResult

interface AdRequestFactory<StaticConfigType> {
    fun createRequest(
        staticConfig: StaticConfigType,
        consents: Consents?,
        clientTargeting: Map<String, String>,
        userIds: Map<String, String>,
    ): ArticleDetailResult.AdRequest
}
