// Stand-in for the Xandr (AppNexus) mobile SDK's SDKSettings (not served by the registry): the
// SDK-wide settings of every ad request (test mode, user ids), kept for the requests.
package com.appnexus.opensdk

object SDKSettings {
    var isTestMode: Boolean = false
        private set
    var userIds: List<ANUserId> = emptyList()
        private set
    var publisherUserId: String? = null
        private set

    @JvmStatic
    fun enableTestMode(enabled: Boolean) {
        isTestMode = enabled
    }

    @JvmStatic
    fun setUserIds(userIds: List<ANUserId>) {
        this.userIds = userIds
    }

    @JvmStatic
    fun setPublisherUserId(publisherUserId: String?) {
        this.publisherUserId = publisherUserId
    }
}
