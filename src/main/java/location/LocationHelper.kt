/*
 * Checks the location permission and the device location settings, then turns a device position
 * into a Belgian or Dutch address for collectors. The companion methods run in order: a permission
 * check, then a settings check whose success records consent in analytics and calls the supplied
 * callback. observeAddress chains a callback-based location flow into a flow that reverse-geocodes
 * each emitted location and emits an Address2 or null. The upstream chain runs on the IO
 * dispatcher, while location callbacks arrive on the main looper.
 */
package location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics2
import be.pellatix.android.news.mobile7sur7.R
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.pritefen.extension2.hasLocationAndGps
import com.pritefen.extension2.hasLocationPermission
import address.Address2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException
import java.util.Locale

class LocationHelper {

    companion object {
        // Countries for which an address is resolved
        private val countryCodes = arrayOf("BE", "NL")

        fun requestLocationPermission(
            currentActivity: FragmentActivity,
            activity: Activity,
            onPermissionsGranted: () -> Unit,
        ) {
            // When the permission is missing, the request is sent and the method returns without
            // calling onPermissionsGranted. The grant result arrives through the activity's
            // permission callback with request code 34.
            if (!activity.applicationContext.hasLocationPermission()) {
                currentActivity.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), 34
                )
                return
            }

            checkLocationSettings(activity, onPermissionsGranted)
        }

        fun checkLocationSettings(
            activity: Activity,
            onPermissionsGranted: () -> Unit
        ) {
            val request = LocationRequest.create()
            // The settings check is made for balanced accuracy, not for the high accuracy that
            // requestUpdates later asks for.
            request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

            val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(request)
            val task: Task<LocationSettingsResponse?> = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())

            task.addOnSuccessListener {
                setLocationConsentGiven()
                onPermissionsGranted()
            }

            // Only a resolvable failure opens the system dialog, and its result returns with
            // request code 35. Consent is marked false before the dialog opens, whatever the user
            // then picks.
            task.addOnFailureListener { exception ->
                when (exception) {
                    is ResolvableApiException -> {
                        try {
                            Analytics2.setProperty("isLocationConsentGiven", "false")
                            exception.startResolutionForResult(activity, 35)
                        }
                        catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        fun showPermissionRationale(activity: Activity) {
            AlertDialog.Builder(activity).apply {
                this.setMessage(R.string.location_permission_needed)
                this.setPositiveButton(
                    android.R.string.ok
                ) { dialog, id ->
                    openAppSettings(activity)
                    dialog.cancel()
                }
                this.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
            }.create().show()
        }

        private fun openAppSettings(activity: Activity) {
            with(Intent()) {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package URI opens the settings screen on this app's details page, where the
                // user can grant the permission by hand.
                data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(this)
            }
        }

        fun setLocationConsentGiven() {
            Analytics2.setProperty("isLocationConsentGiven", "true")
        }
    }

    /**
     * Asks for a fix every 10 s and accepts one as often as every 5 s. Callbacks run on the main
     * looper, so the calling thread needs no looper of its own.
     */
    private fun requestUpdates(
        client: FusedLocationProviderClient,
        callback: LocationCallback
    ) {
        val request = LocationRequest.create()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        request.setInterval(10000L)
        request.setFastestInterval(5000L)
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    private fun locationFlow(context: Context): Flow<Location?> = callbackFlow {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Only the first location of a batch is forwarded.
                val location = locationResult.locations.firstOrNull()
                trySend(location)
                // Updates stop once a non-null fix arrives, so this path yields at most one real
                // location. The flow still stays open until the collector cancels.
                location?.let { client.removeLocationUpdates(this) }
            }
        }

        // With a cached last location, the flow emits it and never starts updates. With none, it
        // emits null first and then the first fresh fix.
        if (context.hasLocationAndGps()) {
            client.lastLocation.addOnSuccessListener { location ->
                trySend(location)
                if (location == null) requestUpdates(client, locationCallback)
            }.addOnFailureListener {
                trySend(null)
                requestUpdates(client, locationCallback)
            }
        } else {
            // Without permission or GPS, the flow emits a single null and then waits for
            // cancellation.
            trySend(null)
        }

        // Removing the callback here also covers a collector that cancels before any fix has
        // arrived.
        awaitClose {
            client.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * flowOn moves the upstream work, including the blocking Geocoder call, onto the IO
     * dispatcher.
     */
    @Throws(IllegalStateException::class, IOException::class)
    fun observeAddress(context: Context) = AddressFlow(locationFlow(context), context).flowOn(Dispatchers.IO)

    private class AddressFlow(
        private val flow: Flow<Location?>,
        private val context: Context
    ) : Flow<Address2?> {

        // Each upstream value yields exactly one emission, so collectors see null for a missing
        // location, an empty lookup or a country outside the list.
        override suspend fun collect(collector: FlowCollector<Address2?>) {
            flow.collect { location ->
                val address = location?.run {
                    // Synchronous lookup limited to one result. An IOException from the geocoder
                    // propagates to the collector.
                    val addresses = Geocoder(context, Locale.getDefault()).getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )

                    addresses?.firstOrNull()?.let { address ->
                        val countryCode = address.countryCode
                        if (countryCode in countryCodes) {
                            // A missing locality or postal code becomes an empty string, and the
                            // postal code is cut to four characters, so "1012 AB" becomes "1012".
                            // The coordinates come from the location, not from the geocoded
                            // address.
                            Address2(
                                locality = address.locality ?: "",
                                postalCode = address.postalCode?.take(4) ?: "",
                                countryCode = countryCode,
                                latitude = latitude,
                                longitude = longitude
                            )
                        } else {
                            null
                        }
                    }
                }
                collector.emit(address)
            }
        }
    }

}
