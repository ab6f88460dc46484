/*
 * Ad configuration for open measurement that exposes the creative URL and ad UX, and keeps
 * performance, type and test mode private.
 */
package measurement

import banner.config.AdPerformance
import banner.config.AdType
import banner.config.AdUx
import banner.common.AdConfig

data class OpenMeasurementAdConfig(val creativeUrl: String, val adUx: AdUx, private val adPerformance: AdPerformance, private val adType: AdType, private val enableTestMode: Boolean = false) : AdConfig
