/*
 * Builds a fixed map of device, OS, app and locale details once, at construction.
 * RecordThrowableInBffUsecase copies this map into each log it posts. Package lookups fall back to
 * a placeholder so that building the map does not fail on them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

import android.content.Context
import android.os.Build
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

class DefaultLogDataProvider(context: Context) {

    /**
     * A failed package lookup or a null versionName becomes UNKNOWN instead of throwing out of the
     * constructor.
     */
    private val versionName: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: UNKNOWN
    } catch (e: Exception) {
        UNKNOWN
    }

    private val versionCode: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
    } catch (e: Exception) {
        UNKNOWN
    }

    /**
     * The map is read-only and getLog returns this same instance, so callers copy it before adding
     * entries.
     */
    private val log: PersistentMap<String, String> = persistentMapOf(
        "amalia_sdk_version" to "2024.13.2 (20241302)",
        "platform" to "android",
        "device_model" to Build.MODEL,
        "device_manufacturer" to Build.MANUFACTURER,
        "device_brand" to Build.BRAND,
        "device_product" to Build.PRODUCT,
        "device_os_version" to Build.VERSION.RELEASE,
        "device_sdk_version" to Build.VERSION.SDK_INT.toString(),
        "package_name" to context.packageName,
        "version_name" to versionName,
        "version_code" to versionCode,
        "locale" to context.resources.configuration.locale.toString()
    )

    fun getLog(): PersistentMap<String, String> = log


    private companion object {
        private const val UNKNOWN = "unknown"
    }

}
