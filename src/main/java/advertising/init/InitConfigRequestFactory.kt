/*
 * Builds an InitConfigRequest from the SDK version, the app's version name, and the country,
 * language and connection read from a ScrollState.
 */
package advertising.init

import android.content.Context
import app.adconfig.AppVersionReader
import app.adconfig.SdkVersion
import banner.common.ScrollState
import be.pellatix.advertising.banner.config.InitConfigRequest

internal object InitConfigRequestFactory {

    /**
     * The version providers default to the SdkVersion and AppVersionReader objects; the request
     * arguments are positional, so their order must match InitConfigRequest.
     */
    fun create(
        context: Context,
        device: ScrollState,
        sdkVersionProvider: SdkVersion = SdkVersion,
        appVersionProvider: AppVersionReader = AppVersionReader
    ) = InitConfigRequest(
        sdkVersionProvider.getVersion(),
        appVersionProvider.getAppVersionName(context),
        device.country(),
        device.language(),
        device.connection(context)
    )
}
