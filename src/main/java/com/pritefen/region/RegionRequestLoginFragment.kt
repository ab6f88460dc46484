/*
 * Shows a login request popup on the region select screen and logs analytics for it. A popup_show
 * event is sent when the fragment is created, and a popup_action event is sent from each button
 * handler before the base class handles the click. Both events carry the same screen_name and the
 * same popup description text as dimensions.
 */
package com.pritefen.region

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.Analytics2
import app.base.RequestLoginPopupFragment
import be.pellatix.android.news.mobile7sur7.R

class RegionRequestLoginFragment : RequestLoginPopupFragment() {

    /**
     * The action dimension holds whatever label the caller passes, so its value depends on the
     * current locale's strings.
     */
    private fun trackPopupAction(action: String) {
        Analytics2.trackEvent(
            eventName = "popup_action",
            customDimensions = mapOf(
                "screen_name" to "region_select",
                "pop-up_text" to getString(R.string.popup_regio_login_request_description_text),
                "action" to action
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so a fragment recreated after a configuration change logs
        // the show event again.
        Analytics2.trackEvent(
            eventName = "popup_show",
            customDimensions = mapOf(
                "screen_name" to "region_select",
                "pop-up_text" to getString(R.string.popup_regio_login_request_description_text)
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tintColor =
            ContextCompat.getColor(requireContext(), R.color.region_icon_login_dialogtint_color)
        // The image tint and the login button background use the same colour resource.
        binding.imageView.setColorFilter(tintColor)
        binding.doLoginButton.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            R.color.region_icon_login_dialogtint_color
        )
        binding.maybeLaterButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.secondaryTextColor
            )
        )
    }

    override fun onActionClick(view: View) {
        // The logged action is the login button's visible label text rather than a fixed key.
        trackPopupAction(binding.doLoginButton.text.toString())
        // The popup is dismissed before the base class handles the login action.
        dismiss()
        super.onActionClick(view)
    }

    override fun onCancelClick(view: View) {
        trackPopupAction(action = getString(R.string.popup_region_login_request_maybe_later_button_text))
        super.onCancelClick(view)
    }

    override fun onReturnedFromAction() {}
}
