/*
 * Holds the chosen header bidder technologies and turns each into a HeaderBidder model, keeping
 * list order and duplicates.
 */
package advertising.init

import be.pellatix.advertising.banner.config.HeaderBidderTechnology
import dfp.DfpHeaderBidder
import dfp.HeaderBidder

data class DfpInitialisationConfig(
    val headerBidderTechnologies: List<HeaderBidderTechnology>
) {

    /**
     * The when is the lambda's result, so it must be exhaustive, and Dfp is its only branch.
     */
    fun toModels(): List<HeaderBidder> = headerBidderTechnologies.map {
        when (it) {
            is HeaderBidderTechnology.Dfp -> DfpHeaderBidder()
        }
    }
}
