/*
 * Launch activity that holds the splash screen, turns on WebView debugging for debuggable builds,
 * and then waits for the remote feature-flag flow before routing to the config screen. If touching
 * WebView throws, the splash is released and a dialog is shown whose OK button finishes the
 * activity. RemoteConfigCollector drives the routing by calling openConfigScreen on each emitted
 * value.
 */
package com.pritefen

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import be.pellatix.android.news.mobile7sur7.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.onboarding.OnboardingRouter
import com.pritefen.extension2.lockPortraitUnlessTablet
import kotlinx.coroutines.launch
import features.FeatureFlags

class ConsentPrivacyActivity : AppCompatActivity() {

    // set when no WebView provider is available
    private var webViewMissing = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        // keep the splash screen up unless the WebView is missing
        installSplashScreen().setKeepOnScreenCondition { !webViewMissing }
        super.onCreate(savedInstanceState)
        lockPortraitUnlessTablet()
        Fresco.initialize(applicationContext)
        if (enableWebDebugging()) {
            subscribeToRemoteConfig()
        } else {
            webViewMissing = true
            showWebViewMissingDialog()
        }
    }

    private fun enableWebDebugging(): Boolean {
        // Any exception here is treated as having no WebView provider, so onCreate shows the
        // dialog instead of subscribing.
        return try {
            WebView.setWebContentsDebuggingEnabled(
                (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().let {
                it.recordException(e)
            }
            false
        }
    }


    private fun subscribeToRemoteConfig() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
           FeatureFlags.configFlow().collect(RemoteConfigCollector(this@ConsentPrivacyActivity) )
        }
    }

    internal fun openConfigScreen() {
        // Passes this activity's launch intent on to the router, then finishes so this activity is
        // not left behind the next screen.
        OnboardingRouter.route(this.applicationContext, OnboardingRouter.OnboardingScreen.CONFIG_SCREEN, this.intent)
        finish()
    }

    private fun showWebViewMissingDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.title_no_webview_provider_available)
        builder.setMessage(R.string.msg_no_webview_provider_available)
        builder.setPositiveButton(android.R.string.ok) { di, i -> finish() }
        val dialog = builder.create()
        dialog.show()
    }

}
