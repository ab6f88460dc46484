package be.pellatix.advertising.banner.privivan.enhancer

import ads.nativead.AdConfig

/** Adds the key-values of one header-bidding technology to an ad request of [AdConfig]. */
interface RequestEnhancer {
    fun enhance(config: AdConfig): Map<String, String>
}
