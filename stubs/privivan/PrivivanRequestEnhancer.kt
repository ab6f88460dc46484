// Stand-in for the ad SDK's header-bidding request enhancer of Privivan (Xandr) requests: it adds the
// header bidder's (Criteo's) bids as keywords; Criteo's SDK is not served by the registry and its
// bidding is not rebuilt here, so it adds none.
package privivan

import ads.nativead.AdConfig
import be.pellatix.advertising.banner.privivan.enhancer.RequestEnhancer

class PrivivanRequestEnhancer : RequestEnhancer {
    override fun enhance(config: AdConfig): Map<String, String> = emptyMap()
}
