/*
 * Holds the ad init config as kotlinx.serialization decodes it. Every field has a default, so a
 * key missing from the JSON yields false, an empty map or list, or null. Fields are private and
 * are read through same-named accessor functions that return them as decoded. The nested provider,
 * tracking, performance and styling sections follow the same pattern.
 */
package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.privivan.model.DSAConfig
import be.pellatix.advertising.banner.privivan.model.NativeTemplate
import be.pellatix.advertising.banner.privivan.model.Product
import kotlinx.serialization.Serializable

/**
 * The ad SDK's init config as the advertising module serves it: the providers' switches and
 * settings, the ad events to track, performance tracking and the native ads' styling. A part that
 * the answer lacks reads as absent or empty.
 */
@Serializable
data class InitConfig(
    private val enableTestMode: Boolean = false,
    private val featureFlags: Map<String, Boolean> = emptyMap(),
    private val dfp: Dfp? = null,
    private val privivan: Privivan? = null,
    private val melsadex: Melsadex? = null,
    private val tracking: Tracking? = null,
    private val performance: Performance? = null,
    private val bidderSettings: Map<String, String> = emptyMap(),
    private val styling: Styling? = null,
) {
    fun enableTestMode(): Boolean = enableTestMode
    /**
     * FeatureFlags.Default reads this map and treats any key that is absent or not true as off.
     */
    fun featureFlags(): Map<String, Boolean> = featureFlags
    /**
     * Null when the answer has no dfp section; the same holds for every section accessor below.
     */
    fun dfp(): Dfp? = dfp
    fun privivan(): Privivan? = privivan
    fun melsadex(): Melsadex? = melsadex
    fun tracking(): Tracking? = tracking
    fun performance(): Performance? = performance
    fun bidderSettings(): Map<String, String> = bidderSettings
    fun styling(): Styling? = styling

    @Serializable
    data class Dfp(private val headerBidders: List<String> = emptyList()) {
        /**
         * Header bidder names stay plain strings here, and the list is empty when the key is
         * absent.
         */
        fun headerBidders(): List<String> = headerBidders
    }

    @Serializable
    data class Privivan(
        private val memberId: Int? = null,
        private val headerBidderTechnologies: List<String> = emptyList(),
        private val products: List<Product> = emptyList(),
        private val templates: List<NativeTemplate> = emptyList(),
        private val dsa: DSAConfig? = null,
    ) {
        /**
         * When this is null, ItemType.initSdks does not start Xandr and reports the start as
         * failed.
         */
        fun memberId(): Int? = memberId
        fun headerBidderTechnologies(): List<String> = headerBidderTechnologies
        fun products(): List<Product> = products
        fun templates(): List<NativeTemplate> = templates
        fun dsa(): DSAConfig? = dsa
    }

    @Serializable
    data class Melsadex(private val placementId: Int? = null) {
        fun placementId(): Int? = placementId
    }

    /** The ad events that are tracked (TrackingEventsManager sends only these). */
    @Serializable
    data class Tracking(private val urls: List<String> = emptyList()) {
        fun urls(): List<String> = urls
    }

    @Serializable
    data class Performance(private val enabled: Boolean = false) {
        /**
         * Performance tracking stays off unless the config sets enabled to true.
         */
        fun enabled(): Boolean = enabled
    }

    @Serializable
    data class Styling(private val fontLocation: String? = null) {
        /**
         * Null when the config names no font location.
         */
        fun fontLocation(): String? = fontLocation
    }
}
