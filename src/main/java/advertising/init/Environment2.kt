/*
 * Maps each environment to the advertising SDK init URL for a platform, passed through serverUrl
 * before it is returned.
 */
package advertising.init

import app.config.serverUrl
import be.pellatix.advertising.banner.config.Platform

enum class Environment2 {
    PRODUCTION,
    ACCEPTANCE;

    /**
     * The platform's path segment is spliced into the path; only the host differs between the two
     * environments.
     */
    fun host(platform: Platform): String = serverUrl(when (this) {
        PRODUCTION -> "https://advertising-module.api.adplatform.example/mobile/${platform.pathSegment()}/advertisingsdk/init"
        ACCEPTANCE -> "https://advertising-module-nonprod.api.adplatform.example/mobile/${platform.pathSegment()}/advertisingsdk/init"
    })
}
