// Stand-in for the ad SDK's Melsadex (outstream video) slot config; the Melsadex SDK is not served by
// the registry. See melsadex/MelsadexBannerFactory.kt.
package teadsconfig

import banner.common.AdConfig

class MelsadexAdConfig : AdConfig
