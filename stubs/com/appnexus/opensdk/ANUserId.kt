// Stand-in for the Xandr (AppNexus) mobile SDK's ANUserId (not served by the registry): a user id of
// one id source that goes with the ad requests.
package com.appnexus.opensdk

data class ANUserId(val source: String, val userId: String?)
