// Stand-in for the ad SDK's DFP header bidder of the DFP technology (Criteo's SDK is not served by
// the registry). Ad networks are not rebuilt here: it places no bids.
package dfp

class DfpHeaderBidder : HeaderBidder
