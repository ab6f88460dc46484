/*
 * Models ad tracking events as a closed set of four variants: leadform impression and click, and
 * carousel slide impression and click. Each variant fixes its event name and builds a flat string
 * map of parameters once, when it is constructed, so callers read eventName and params without
 * further work. Impressions share one view event name and clicks share one click event name, so
 * the product and interaction entries are what tell the variants apart.
 */
package ad.events

import banner.common.toTimestamp
import java.util.Date

sealed class AdTrackingEvent {

    abstract val eventName: String
    abstract val params: Map<String, String>

    /**
     * Both leadform variants stamp the current time into params at construction, so the timestamp
     * marks when the object was created, not when it was sent. Data class equality covers only
     * constructor values, so two instances built from the same arguments are equal even if their
     * timestamps differ.
     */
    data class LeadformImpression(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String,
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_view_native"

        private val product: String = "seamless-leadform"
        private val interaction: String = "leadform-impression"

        override val params: Map<String, String> =
            mapOf(
                "ad_product" to product,
                "ad_interaction" to interaction,
                "ad_template" to adTemplate,
                "ad_page_index" to (pageIndex + 1).toString(),
                "ad_page_count" to pageCount.toString(),
                "ad_auction_id" to adAuctionId,
                "ad_timestamp" to Date().toTimestamp(),
            )
    }

    data class LeadformClick(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String,
        private val ctaText: String,
        private val adInteraction: String,
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_click_native"

        private val product: String = "seamless-leadform"

        override val params: Map<String, String> =
            mapOf(
                "ad_product" to product,
                "ad_interaction" to adInteraction,
                "ad_template" to adTemplate,
                "ad_page_index" to (pageIndex + 1).toString(),
                "ad_page_count" to pageCount.toString(),
                "ad_auction_id" to adAuctionId,
                "ad_text" to ctaText,
                "ad_timestamp" to Date().toTimestamp(),
            )
    }

    data class AdCarouselSlideImpression(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String,
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_view_native"

        private val product: String = "seamless-carousel"
        private val interaction: String = "slide-impression"

        /**
         * Carousel params carry no template and no timestamp, unlike the leadform ones.
         */
        override val params: Map<String, String> =
            mapOf(
                "ad_product" to product,
                "ad_interaction" to interaction,
                "ad_slide_index" to (adSlideIndex + 1).toString(),
                "ad_slide_count" to adSlideCount.toString(),
                "ad_auction_id" to adAuctionId,
                "ad_text" to adText,
            )
    }

    data class AdCarouselSlideClick(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String,
    ) : AdTrackingEvent() {
        override val eventName: String = "ad_click_native"

        private val product: String = "seamless-carousel"
        private val interaction: String = "slide-click"

        override val params: Map<String, String> =
            mapOf(
                "ad_product" to product,
                "ad_interaction" to interaction,
                "ad_slide_index" to (adSlideIndex + 1).toString(),
                "ad_slide_count" to adSlideCount.toString(),
                "ad_auction_id" to adAuctionId,
                "ad_text" to adText,
            )
    }
}
