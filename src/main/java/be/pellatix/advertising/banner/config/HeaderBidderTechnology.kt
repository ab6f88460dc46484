package be.pellatix.advertising.banner.config

/** A header-bidding technology that the ad init config names for a provider. */
sealed class HeaderBidderTechnology {
    data object Dfp : HeaderBidderTechnology()
}
