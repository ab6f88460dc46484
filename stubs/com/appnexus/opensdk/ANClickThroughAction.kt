// Stand-in for the Xandr (AppNexus) mobile SDK's ANClickThroughAction (not served by the registry):
// what a click on an ad does with its url.
package com.appnexus.opensdk

enum class ANClickThroughAction { OPEN_SDK_BROWSER, OPEN_DEVICE_BROWSER, RETURN_URL }
