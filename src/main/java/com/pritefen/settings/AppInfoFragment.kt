/*
 * Shows a settings screen of app and device details. onCreateView logs a screen view, then returns
 * a ComposeView that gathers the app label, device and OS strings, and the user and tracking ids,
 * and hands them to AppInfoView. The push token and installation id arrive asynchronously. They
 * live in remembered Compose state, so when a listener writes one, the view recomposes with the
 * new value.
 */
package com.pritefen.settings

import app.analytics.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.authentication.AuthenticationService
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.pellatix.temptationsdk.Temptation
import javax.inject.Inject
import app.inject.settings.AppInfoView
import app.inject.settings.HiltAppInfoFragmentBase
import com.pritefen.compose.MaterialThemeCompose as MaterialTheme

internal class AppInfoFragment : HiltAppInfoFragmentBase() {

    /**
     * Both injected fields are lateinit, so reading them before injection throws. They are first
     * read inside setContent.
     */
    @Inject
    lateinit var temptation: Temptation

    @Inject
    lateinit var authenticationService: AuthenticationService

    /**
     * Sends a fixed map of page keys to Analytics2. It runs on every onCreateView, so each view
     * re-creation logs another screen view.
     */
    private fun trackScreenInfo() {
        Analytics2.trackScreen(
            hashMapOf(
                "page_type" to "settings",
                "page_screen_name" to "settings App Info",
                "page_navpath" to "|Instellingen|App Info|",
                "page_category" to "settings",
            ),
            requireContext(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        trackScreenInfo()
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle owner of the view tree is destroyed,
            // not when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    val appName = requireContext().applicationInfo
                        .loadLabel(requireContext().packageManager)
                        .toString()

                    // remember keeps both states across recompositions. They start empty so the
                    // view renders at once and fills in when a task reports.
                    val token = remember { mutableStateOf("") }
                    val fid = remember { mutableStateOf("") }
                    // A null sub2 is shown as N/A, while a null tracking id below is shown as an
                    // empty string.
                    val sub2 = authenticationService.getSub2() ?: "N/A"

                    val device = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
                    val os = android.os.Build.VERSION.RELEASE

                    val trackingId = temptation.temptationTrackingId ?: ""

                    // Without a default Firebase app (no Firebase configuration) both fields stay empty.
                    if (FirebaseApp.getApps(requireContext()).isNotEmpty()) {
                    val tokenTask = FirebaseMessaging.getInstance().token
                    // A failed or cancelled token task leaves the token field empty.
                    tokenTask.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            token.value = task.result
                        }
                    }

                    val fidTask = FirebaseInstallations.getInstance().id
                    fidTask.addOnSuccessListener {
                        fid.value = it
                    }
                    }

                    AppInfoView(
                        appName = appName,
                        appVersion = "8.62.1 (8620100)",
                        pushToken = token.value,
                        firebaseInstanceId = fid.value,
                        userId = sub2,
                        deviceName = device,
                        androidVersion = os,
                        temptationTrackingId = trackingId,
                    )
                }
            }
        }
    }
}
