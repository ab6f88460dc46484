/*
 * Carries Privivan initialisation settings and derives request enhancers from the configured
 * header bidder technologies, one PrivivanRequestEnhancer per Dfp entry.
 */
package advertising.init

import be.pellatix.advertising.banner.config.HeaderBidderTechnology
import be.pellatix.advertising.banner.privivan.model.DSAConfig
import be.pellatix.advertising.banner.privivan.model.NativeTemplate
import be.pellatix.advertising.banner.privivan.model.Product
import be.pellatix.advertising.banner.privivan.enhancer.RequestEnhancer
import privivan.PrivivanRequestEnhancer

data class PrivivanInitialisationConfig(
    val memberId: Int?,
    val enableTestMode: Boolean,
    val headerBidderTechnologies: List<HeaderBidderTechnology>,
    val products: List<Product>,
    val templates: List<NativeTemplate>,
    val dsa: DSAConfig?
) {

    /**
     * Only headerBidderTechnologies feed the result; no other field is read here. An empty list
     * yields no enhancers, and duplicate entries yield duplicate enhancers in the same order.
     */
    fun toModels(): List<RequestEnhancer> = headerBidderTechnologies.map {
        when (it) {
            is HeaderBidderTechnology.Dfp -> PrivivanRequestEnhancer()
        }
    }
}
