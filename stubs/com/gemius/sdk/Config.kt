// Stand-in for the Gemius SDK's Config (com.gemius.sdk), which the registry does not serve: the app
// information that the stream players report.
package com.gemius.sdk

object Config {
    var appName: String? = null
        private set
    var appVersion: String? = null
        private set

    @JvmStatic
    fun setAppInfo(name: String, version: String) {
        appName = name
        appVersion = version
    }
}
