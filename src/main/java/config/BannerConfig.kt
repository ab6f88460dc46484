/*
 * Describes one ad slot's request as a sealed set of subtypes, one per provider. Every subtype
 * carries the same three settings. Code that gets one picks the provider by matching on the
 * subtype, and a when over the sealed class must cover each subtype. The container and performance
 * settings default to AdUx() and AdPerformance() when they are left out.
 */
package config

import banner.config.AdPerformance
import banner.config.AdUx

/**
 * One ad slot's request: the provider (by subtype) with its config, the container's behaviour and
 * the performance gate.
 */
sealed class BannerConfig {
    /**
     * The type is written in full because the nested subtype AdConfig would shadow it inside this
     * class.
     */
    abstract val providerConfig: banner.common.AdConfig
    abstract val containerConfig: AdUx
    abstract val performanceConfig: AdPerformance

    /** A slot without a provider: its ads are disabled. */
    data class AdConfig(
        override val providerConfig: banner.common.AdConfig,
        override val containerConfig: AdUx = AdUx(),
        override val performanceConfig: AdPerformance = AdPerformance(),
    ) : BannerConfig()

    /**
     * Dfp, Privivan, Melsadex and OpenMeasurement differ only in their type, so the subtype alone
     * chooses the provider.
     */
    data class Dfp(
        override val providerConfig: banner.common.AdConfig,
        override val containerConfig: AdUx = AdUx(),
        override val performanceConfig: AdPerformance = AdPerformance(),
    ) : BannerConfig()

    data class Privivan(
        override val providerConfig: banner.common.AdConfig,
        override val containerConfig: AdUx = AdUx(),
        override val performanceConfig: AdPerformance = AdPerformance(),
    ) : BannerConfig()

    data class Melsadex(
        override val providerConfig: banner.common.AdConfig,
        override val containerConfig: AdUx = AdUx(),
        override val performanceConfig: AdPerformance = AdPerformance(),
    ) : BannerConfig()

    data class OpenMeasurement(
        override val providerConfig: banner.common.AdConfig,
        override val containerConfig: AdUx = AdUx(),
        override val performanceConfig: AdPerformance = AdPerformance(),
    ) : BannerConfig()
}
