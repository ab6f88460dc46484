/*
 * Gathers SDK, network, platform and module-registry values into monitoring tags and a summary
 * map, and holds one user object created with the device ID. configure turns those values into
 * tags through setTag and then pushes the user. addOthers merges a category's data into the user's
 * map under prefixed keys, records each entry as a breadcrumb, passes the data to the scope and
 * pushes the user again. The derived properties read their sources on every access, so they
 * reflect the settings at the time of the call.
 */
package nl.garnolin.mcdpg.amalia.monitoring.sentry

import android.content.Context

import ew.f2_2

import mw.w_2

import nl.garnolin.mcdpg.amalia.monitoring.sentry.extension.toStringMap
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkSettings
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.model.Platform
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry

class SentryContext(

    /**
     * The device ID provider to get the device ID.
     */
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    /**
     * The [AmaliaSdkSettings] to get the settings for Sentry.
     */
    private val sdkSettings: AmaliaSdkSettings,
    /**
     * The [AmaliaNetworkSettings] to get the settings for the network.
     */
    private val networkSettings: AmaliaNetworkSettings,
    /**
     * The registry with all possible Maxima modules used.
     */
    private val moduleRegistry: AmaliaModuleRegistry,
    /**
     * The Maxima version.
     */
    private val maximaVersion: String,
    /**
     * The aggregated module settings, included in [toMap].
     */
    private val moduleSettings: String,
    /**
     * The platform.
     */
    private val platform: Platform
) {

    /**
     * The current user.
     */
    val user: w_2

    /**
     * The user is built once, with the device ID read at construction; userId, by contrast, reads
     * the provider on each access.
     */
    init {
        user = w_2().apply {
            k(deviceIdProvider.deviceId)
        }
    }

    /**
     * Adds a breadcrumb to Sentry.
     */
    fun addBreadcrumb(message: String, category: String?) {
        // A null category takes the one-argument call, so no category is sent.
        if (category == null) {
            f2_2.c(message)
        } else {
            f2_2.d(message, category)
        }
    }

    /**
     * Adds an object to Sentry user of type [Any].
     */
    fun addOthers(
        category: String,
        map: Map<String, *>
    ) {
        // Creates an empty map when none exists, so the putAll below has a target.
        if (user.i() == null) {
            user.m(mutableMapOf())
        }
        // Keys get the category plus a dot as prefix, e.g. category "ads" with key "id" is passed
        // "ads." as the prefix.
        user.i()?.putAll(map.toStringMap("$category."))

        map.forEach { entry ->
            val key = entry.key
            // Null values become the text "<NULL>", so {id=null} gives the breadcrumb "id:
            // <NULL>".
            val value = entry.value?.toString() ?: "<NULL>"
            val message = "$key: $value"
            addBreadcrumb(message, category)
        }

        // The scope gets the same data under the bare category name, with no key prefix.
        f2_2.i { scope ->
            scope.s(category, map.toStringMap())
        }

        updateUser()
    }

    /**
     * Configures all the Sentry event settings.
     */
    fun configure(context: Context) {
        val packageName = context.packageName
        setTag("package", packageName)
        setTag("environment", environment)
        setTag("adEnvironment", adEnvironment)
        setTag("brand", brand)
        setTag("platform", platformName)
        setTag("amaliaVersionName", amaliaVersionName)
        setTag("platformVersionName", platformVersionName)
        // setTag accepts only strings, so the Int and Boolean values are converted.
        setTag("platformVersionCode", platformVersionCode.toString())
        setTag("containsRn", containsRn.toString())
        setTag("isDebug", isDebug().toString())
        // Runs after the tags, so the user is pushed last.
        updateUser()
    }

    private val adEnvironment: String
        get() = networkSettings.adsEnvironment.toString()

    /**
     * With debug on, "3.2.0" becomes "3.2.0.dev"; otherwise the version is unchanged.
     */
    val amaliaVersionName: String
        get() = maximaVersion + if (sdkSettings.debug) {
            ".dev"
        } else {
            ""
        }

    val brand: String
        get() = sdkSettings.brand

    val containsRn: Boolean
        get() = moduleRegistry.hasInstalledContainingRn

    val environment: String
        get() = networkSettings.apiEnvironment.toString()

    private val platformName: String
        get() = platform.name

    private val platformVersionCode: Int
        get() = platform.code

    private val platformVersionName: String
        get() = platform.version

    val userId: String
        get() = deviceIdProvider.deviceId

    private fun isDebug(): Boolean {
        return sdkSettings.debug
    }

    /**
     * Sets a tag.
     */
    fun setTag(key: String, value: String) {
        f2_2.r(key, value)
    }

    /**
     * Converts tags key value to map object.
     */
    fun toMap(): Map<String, Any> {
        // Shares several keys with the tags but leaves out package, environment, adEnvironment and
        // isDebug, and adds moduleSettings. Every value is a String, even though the type allows
        // Any.
        return mapOf(
            "brand" to brand,
            "platform" to platformName,
            "platformVersionName" to platformVersionName,
            "platformVersionCode" to platformVersionCode.toString(),
            "amaliaVersionName" to amaliaVersionName,
            "containsRn" to containsRn.toString(),
            "moduleSettings" to moduleSettings
        )
    }

    private fun updateUser() {
        f2_2.s(user)
    }
}
