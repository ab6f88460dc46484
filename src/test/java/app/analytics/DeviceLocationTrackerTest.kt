/*
 * Rebuilds the app's start-up state for DeviceLocationTracker: the device-location flag fetched
 * from the config service, a consent that grants geolocation, and a granted fine-location
 * permission. With these, track reports the address's coordinates as a device_location event, but
 * only while the GPS provider is enabled. StandInServer answers from files written under its root,
 * and they are written before it starts. The after-hook clears what this test leaves in
 * process-wide state.
 */
package app.analytics

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import address.Address2
import app.config.ConfigCache
import app.config.FallbackConfigStore
import app.dynamicconfig.DynamicConfigLoaderImpl
import app.privacy.PrivacySdkWrapper
import app.userprofile.UserProfileHandler
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.recordEvents
import contextsetup.BaseContextInstaller
import features.FeatureFlags
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DeviceLocationTrackerTest {
    @get:Rule val data = StandInServer()
    private val context = RuntimeEnvironment.getApplication()

    // The flags, the fetched config (15 minutes) and the consent are kept in memory for the process: this test's are forgotten.
    @After
    fun forgetTheFlagsAndTheConsent() {
        // Clearing the stored flags alone is not enough: FeatureFlags.load rereads the now empty
        // preferences into memory.
        context.getSharedPreferences(FeatureFlags.PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit()
        FeatureFlags.load(context)
        // Nulling these statics makes the next test build the config cache and read the consent
        // afresh.
        ReflectionHelpers.setStaticField(ConfigCache::class.java, "INSTANCE", null)
        ReflectionHelpers.setStaticField(PrivacySdkWrapper::class.java, "consent", null)
    }

    @Test
    fun theWeathersAddressIsReportedWithTheFlagTheGeolocationConsentAndLocationWithGps() {
        // This file is the config the fetch below receives, and it turns the device-location flag
        // on.
        data.newFolder("config.service.example", "config", "app", "prod").resolve("android.json").writeText("""{"FEATURE_DEVICE_LOCATION": "enabled"}""")
        // The consent is valid and lists track-geolocation among the custom permissions.
        data.newFolder("consent-api.example", "api").resolve("consent.json").writeText(
            """{"hasValidConsent":true,"mobileSdkStorageData":{"dpg-pg-backend-custom-permissions":"track-geolocation"}}"""
        )
        data.start()
        // As at the app's start: the consent is applied to the user-profile SDK's handler too.
        PrivacySdkWrapper.init(context)
        UserProfileHandler.initialize(context)
        // refreshConsent needs an Activity; withTimeout makes a stuck request fail the test after
        // 15 seconds instead of hanging it.
        runBlocking { withTimeout(15_000) { PrivacySdkWrapper.refreshConsent(Robolectric.buildActivity(Activity::class.java).setup().get()) } }
        // As at the app's start: the config service's flags are fetched (none kept from an earlier test).
        BaseContextInstaller.install(context)
        ReflectionHelpers.setStaticField(ConfigCache::class.java, "INSTANCE", null)
        runBlocking { withTimeout(15_000) { DynamicConfigUtils.initDynamicConfig(DynamicConfigLoaderImpl(configFallbackStorage = FallbackConfigStore(context))) } }
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(context.getSystemService(LocationManager::class.java))
        // No world of an earlier test goes with the events.
        Analytics2.reset()
        val events = recordEvents()
        val address = Address2("Gent", "9000", "BE", 51.05, 3.72)

        // With GPS off the first call reports nothing, since the expected list holds a single
        // event.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        DeviceLocationTracker().track(address, context)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        DeviceLocationTracker().track(address, context)

        // The coordinates come from the Address2; account_id and logged_in show that no user is
        // signed in.
        assertEquals(
            listOf("device_location" to mapOf("device_latitude" to 51.05, "device_longitude" to 3.72, "account_id" to "null", "logged_in" to "no")),
            events,
        )
    }
}
