package be.pellatix.advertising.userprofile.base.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import be.pellatix.advertising.userprofile.base.Logger
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Holds information about the device
 *
 * @constructor
 *
 * @param advertisingInfo Provides the pure google play advertising info
 * @param appSetIdClientProvider Creates an AppSetIdClient
 */
class DeviceInfo(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo(),
    private val appSetIdClientProvider: AppSetIdClientProvider = AppSetIdClientProvider()
) {

    val manufacturer: String
        get() = DeviceHelper.manufacturer()
    val model: String
        get() = DeviceHelper.model()
    /**
     * os and userAgent are read once at construction, while the getters above are read again on
     * each access.
     */
    val os = DeviceHelper.os()
    val systemVersion: String
        get() = DeviceHelper.systemVersion()
    val userAgent = DeviceHelper.userAgent()

    /**
     * Set on the first call and never reset, so later fetches do not change the opt-out decision.
     */
    private var cachedLimitAdTrackingEnabled: Boolean? = null
    private var cachedAdvertisingId: String? = null

    /**
     * Returns the type of device: tv, tablet or phone
     */
    fun type(context: Context) = DeviceHelper.type(context)

    /**
     * Returns true when the user opted-out of ad-tracking
     */
    private fun isLimitAdTrackingEnabled(): Boolean {
        this.cachedLimitAdTrackingEnabled?.let { return it }
        return advertisingInfo.isLimitAdTrackingEnabled.also { this.cachedLimitAdTrackingEnabled = it }
    }

    /**
     * Fetches the adverstising-id from GMS.
     * When it couldn't be fetched, it will default to an empty string.
     */
    fun advertisingId(context: Context): String {
        // Only a fetch that ends without an exception is cached; after an exception the next call
        // retries.
        this.cachedAdvertisingId?.let { return it }

        var advertisingId = ""
        try {
            advertisingInfo.fetch(context)
            // A limited-tracking user gets "", and that empty id is cached like a real one.
            advertisingId = if (isLimitAdTrackingEnabled()) "" else advertisingInfo.advertisingId ?: ""
            // Cache the value
            this.cachedAdvertisingId = advertisingId
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.w("Play services are not available. Could not get the advertising id.")
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.w("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
        } catch (e: Exception) {
            Logger.w("Something happened while trying to fetch the advertising id: ${e.message}")
        }
        return advertisingId
    }

    /**
     * Fetches the AppSet id from GMS, using a suspending function.
     */
    suspend fun appSetId(context: Context): String {
        val appSetIdInfo = appSetIdClientProvider.provide(context).appSetIdInfo
        // A Task completes only once, so exactly one listener resumes. Cancellation and failure
        // both give "", the same as an empty id.
        return suspendCoroutine { continuation ->
            appSetIdInfo.addOnSuccessListener { info ->
                continuation.resume(info.id)
            }
            appSetIdInfo.addOnCanceledListener {
                continuation.resume("")
            }
            appSetIdInfo.addOnFailureListener {
                continuation.resume("")
            }
        }
    }

    /**
     * Fetches the device-id, using [Settings.Secure.ANDROID_ID]
     */
    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String {
        // Null becomes "" when no id is available.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

}
