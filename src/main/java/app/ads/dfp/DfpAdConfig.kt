/*
 * Holds the settings for one ad request: ad unit, accepted sizes, consent data, targeting maps,
 * header bidding, and UX, performance and type options, as an AdConfig. Construction fails when no
 * size is given. Equality, hashing and the text form are written out by hand over all ten fields,
 * so two configs built from equal values compare and hash alike.
 */
package app.ads.dfp

import be.pellatix.advertising.banner.base.model.Consents
import banner.common.AdConfig
import banner.common.Size2
import banner.config.AdPerformance
import banner.config.AdType
import banner.config.AdUx
import banner.config.HeaderBidding

class DfpAdConfig(
    val adUnit: String,
    val sizes: List<Size2>,
    private val gdprConsent: String?,
    val consents: Consents?,
    val targeting: Map<String, String>,
    val deviceTargetingMappings: Map<String, String>,
    val headerBidding: HeaderBidding?,
    val adUx: AdUx,
    private val adPerformance: AdPerformance,
    private val adType: AdType
) : AdConfig {
    init {
        // error throws IllegalStateException, so an empty size list stops construction and every
        // instance holds at least one size.
        if (sizes.isEmpty()) error("You should provide at least one size")
    }

    /**
     * Compares all ten fields, including the private gdprConsent, adPerformance and adType, so
     * configs that differ only in those are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DfpAdConfig) return false

        if (adUnit != other.adUnit) return false
        if (sizes != other.sizes) return false
        if (gdprConsent != other.gdprConsent) return false
        if (consents != other.consents) return false
        if (targeting != other.targeting) return false
        if (deviceTargetingMappings != other.deviceTargetingMappings) return false
        if (headerBidding != other.headerBidding) return false
        if (adUx != other.adUx) return false
        if (adPerformance != other.adPerformance) return false
        if (adType != other.adType) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same ten fields that equals uses with the multiply-by-31 scheme, counting null
        // fields as 0, which keeps equal configs on equal hashes.
        var result = adUnit.hashCode()
        result = 31 * result + sizes.hashCode()
        result = 31 * result + (gdprConsent?.hashCode() ?: 0)
        result = 31 * result + (consents?.hashCode() ?: 0)
        result = 31 * result + targeting.hashCode()
        result = 31 * result + deviceTargetingMappings.hashCode()
        result = 31 * result + (headerBidding?.hashCode() ?: 0)
        result = 31 * result + adUx.hashCode()
        result = 31 * result + adPerformance.hashCode()
        result = 31 * result + adType.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field, including gdprConsent and consents, so logging a config writes its
        // consent data too.
        return "DfpAdConfig(adUnit=$adUnit, sizes=$sizes, gdprConsent=$gdprConsent, consents=$consents, targeting=$targeting, deviceTargetingMappings=$deviceTargetingMappings, headerBidding=$headerBidding, adUx=$adUx, adPerformance=$adPerformance, adType=$adType)"
    }
}
