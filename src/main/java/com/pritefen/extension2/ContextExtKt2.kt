/*
 * Context-level helpers for unit conversion, the application's config, a per-install id kept in
 * default shared preferences, location and GPS checks, widget pinning, URL launching, and dark
 * mode for WebViews and the app's default night mode. openUrl goes through startActivityNewTask,
 * and hasLocationAndGps combines the two location checks.
 */
package com.pritefen.extension2

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.authentication.AuthenticationService
import app.theme.AppDarkMode
import app.theme.DarkModeManager
import com.dallania.widgetnetbinnen.NetBinnenWidget
import com.pritefen.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t1.u1_2
import java.util.UUID

fun Resources.dpToPx(dip: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dip,
        this.displayMetrics
    )

/**
 * Yields null when the application context is not a MainApplication, so callers must handle a
 * missing config.
 */
val Context.appComponent: AuthenticationService?
    get() {
        val app = applicationContext as? MainApplication
        return app?.config
    }

fun String.parseColor(): Long = u1_2.b(Color.parseColor(this))

/**
 * random id that is created once per install and kept in the default shared preferences
 */
fun Context.getOrCreateInstallId(): String {
    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
    // The check is on whether the key exists, not on its value, so an id stored once is returned
    // on every later call; a stored null reads back as an empty string.
    if (prefs.contains("UNIQUE_PER_INSTALL_ID")) {
        return prefs.getString("UNIQUE_PER_INSTALL_ID", "") ?: ""
    }
    val newId = UUID.randomUUID().toString()
    prefs.edit().putString("UNIQUE_PER_INSTALL_ID", newId).apply()
    return newId
}

val Context.isGpsEnabled: Boolean
    get() {
        val locationManager =
            this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

//check if user has given us permission, and if the gps service is enabled
fun Context.hasLocationAndGps(): Boolean {
    // Both checks always run; the result is true only when a fine or coarse location permission is
    // granted and the GPS provider is enabled.
    val hasPermission = this.hasLocationPermission()
    val gpsEnabled = this.isGpsEnabled
    return hasPermission && gpsEnabled
}

fun Context.hasLocationPermission(): Boolean {
    return (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED)
}

fun Context.requestWidgetPin() {
    // Pin requests need API 26 or later; on older versions the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Takes the first widget provider installed for this package; if there is none, nothing is
        // requested.
        val myProvider =
            this.packageName?.let { appWidgetManager.getInstalledProvidersForPackage(it, null) }
                ?.firstOrNull()
        if (myProvider != null) {
            // The broadcast sent after pinning targets NetBinnenWidget; FLAG_UPDATE_CURRENT
            // updates a matching pending intent with request code 0 instead of creating a new one.
            val uFlags = android.app.PendingIntent.FLAG_UPDATE_CURRENT or
                    android.app.PendingIntent.FLAG_IMMUTABLE
            val receiver = android.app.PendingIntent.getBroadcast(
                this, 0, Intent(this, NetBinnenWidget::class.java), uFlags
            )
            AppWidgetManager.getInstance(this)
                .requestPinAppWidget(myProvider.provider, null, receiver)
        }
    }
}

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    this.startActivityNewTask(intent)
}

fun Context.startActivityNewTask(intent: Intent) {
    // Assigning flags replaces any flags the caller already set and leaves only
    // FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start an activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    this.startActivity(intent)
}

/**
 * applies the app's dark mode to the web content, using the supported webview feature
 */
fun WebView.applyDarkMode() {
    val isDarkModeEnabled = DarkModeManager.isDarkModeActive()
    // Algorithmic darkening is tried first and FORCE_DARK is the fallback; when neither feature is
    // supported, the WebView settings are left untouched.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
        WebSettingsCompat.setAlgorithmicDarkeningAllowed(this.settings, isDarkModeEnabled)
    } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        WebSettingsCompat.setForceDark(
            this.settings,
            if (isDarkModeEnabled) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
        )
    }
}

/**
 * find the selected dark mode and set it as the default night mode on the main thread
 */
suspend fun updateDarkModeFromAppStart(context: Context) {
    val theme = AppDarkMode.getSavedMode(context)
    // The saved mode is read on the calling coroutine's dispatcher, and only the
    // setDefaultNightMode call is switched to the main thread.
    withContext(Dispatchers.Main) {
        AppCompatDelegate.setDefaultNightMode(theme.appDelegateMode)
    }
}
