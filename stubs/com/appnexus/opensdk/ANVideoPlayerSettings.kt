// Stand-in for the Xandr (AppNexus) mobile SDK's ANVideoPlayerSettings (not served by the registry):
// the one settings object of the SDK's video player controls.
package com.appnexus.opensdk

class ANVideoPlayerSettings private constructor() {
    var showTopBar = true; private set
    var showAdText = true; private set
    var adText: String? = null; private set
    var showFullScreenControl = true; private set
    var showClickThroughControl = true; private set
    var clickThroughText: String? = null; private set
    var showVolumeControl = true; private set

    fun shouldShowTopBar(show: Boolean) { showTopBar = show }
    fun shouldShowAdText(show: Boolean) { showAdText = show }
    fun setAdText(text: String?) { adText = text }
    fun shouldShowFullScreenControl(show: Boolean) { showFullScreenControl = show }
    fun shouldShowClickThroughControl(show: Boolean) { showClickThroughControl = show }
    fun setClickThroughText(text: String?) { clickThroughText = text }
    fun shouldShowVolumeControl(show: Boolean) { showVolumeControl = show }

    companion object {
        private val settings = ANVideoPlayerSettings()

        @JvmStatic
        fun getVideoPlayerSettings(): ANVideoPlayerSettings = settings
    }
}
