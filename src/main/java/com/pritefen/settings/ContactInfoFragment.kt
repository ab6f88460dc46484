/*
 * Shows the contact information page. onCreateView logs a screen view, picks a light or dark page
 * address from the current dark-mode state, and passes it to ContactInfoView inside a ComposeView.
 */
package com.pritefen.settings

import app.analytics.Analytics2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.theme.DarkModeManager
import app.inject.settings.ContactInfoView

internal class ContactInfoFragment : Fragment() {

    private fun trackScreenInfo() {
        Analytics2.trackScreen(
            hashMapOf(
                "page_type" to "settings",
                "page_screen_name" to "settings Contact Info",
                "page_navpath" to "|Instellingen|Contact Info|",
                "page_category" to "settings",
            ),
            requireContext(),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        trackScreenInfo()

        return ComposeView(requireContext()).apply {
            // The theme is read once, when the view is created, so the address follows a dark-mode
            // change only after the view is built again.
            val websiteUrl = if (DarkModeManager.isDarkModeActive()) {
                "https://mobileapi.news.example/static/contact-info/app-contactinfo-dark.html"
            } else {
                "https://mobileapi.news.example/static/contact-info/app-contactinfo-light.html"
            }
            setContent {
                ContactInfoView(websiteUrl)
            }
        }
    }
}
