// Stand-in for the ad SDK's header-bidding warm-up: it starts Criteo's SDK, the header bidder of
// the DFP and Xandr requests, with the ad init config's bidder settings ahead of the first ad
// request. Criteo's SDK is not served by the registry and its bidding is not rebuilt here (the
// header bidders dfp.DfpHeaderBidder and privivan.PrivivanRequestEnhancer place no bids), so
// there is nothing to start.
package be.pellatix.advertising.banner.config

import android.content.Context

class HeaderBiddingWarmUp {
    fun warmUp(context: Context, bidderSettings: Map<String, String>?) = Unit
}
