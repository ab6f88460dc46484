/*
 * Assembles a remote configuration request from the publisher id, the app's package name, the SDK
 * version, the integration profile id and the advertising id.
 */
package app.publisher

import android.content.Context
import adapters.IntegrationRegistry
import app.util.AdvertisingInfo
import app.util.BuildConfigWrapper
import com.criteo.publisher.model.RemoteConfigRequest

internal class RemoteConfigRequestBuilder(
    private val context: Context,
    private val criteoPublisherId: String,
    private val buildConfigWrapper: BuildConfigWrapper,
    private val integrationRegistry: IntegrationRegistry,
    private val advertisingInfo: AdvertisingInfo,
) {

    fun createRemoteConfigRequest(): RemoteConfigRequest {
        // The values are read again on every call, so any change in the profile id or advertising
        // id appears in the next request.
        return RemoteConfigRequest(
            criteoPublisherId,
            context.packageName,
            buildConfigWrapper.getSdkVersion(),
            integrationRegistry.getProfileId(),
            advertisingInfo.getAdvertisingId(),
        )
    }
}
