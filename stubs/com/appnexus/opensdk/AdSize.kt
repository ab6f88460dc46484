// Stand-in for the Xandr (AppNexus) mobile SDK's AdSize (not served by the registry): one banner
// size in dp that a request allows.
package com.appnexus.opensdk

data class AdSize(val width: Int, val height: Int)
