/*
 * Supplies a Tag Manager custom variable whose value is the query that the tracking SDK builds
 * from the given parameters.
 */
package be.pellatix.tracking

import androidx.annotation.Keep
import be.pellatix.tracking.config.InitConfigHandler
import com.google.android.gms.tagmanager.CustomVariableProvider
import sdk.TrackingSDK

@Keep
class SerialisedContextEventsTransmitter @JvmOverloads constructor(
    private val sdk: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : CustomVariableProvider {

    override fun getValue(parameters: Map<String, Any>): String {
        // Falls back to an empty string when no SDK is available.
        return sdk?.buildQuery(parameters) ?: ""
    }
}
