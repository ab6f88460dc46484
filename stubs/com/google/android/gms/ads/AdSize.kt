// Stand-in for Google Mobile Ads' AdSize (play-services-ads-api, which the registry does not serve):
// a banner's width and height in dp.
package com.google.android.gms.ads

data class AdSize(val width: Int, val height: Int)
