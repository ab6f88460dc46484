// Stand-in for the ad SDK's DFP header bidder (its header-bidding partner's SDK, Criteo, is not
// served by the registry): a bidder asked before a DFP request. Ad networks are not rebuilt here.
package dfp

interface HeaderBidder
