/*
 * Passes dark-mode results back to the screen that opened this dialog by writing into the saved
 * state of the previous back-stack entry.
 */
package com.pritefen.settings

import androidx.navigation.fragment.findNavController
import app.authentication.AuthenticationService
import be.pellatix.android.news.mobile7sur7.R
import javax.inject.Inject
import app.inject.settings.HiltDarkModeFragmentBase

internal class DarkModeDialogFragment : HiltDarkModeFragmentBase() {

    @Inject
    lateinit var authenticationService: AuthenticationService

    override fun onReturnedFromAction() {
        if (authenticationService.isLoggedIn()) {
            // The argument holds a string resource id. dark_mode_off is used only when there is no
            // arguments bundle at all.
            val configNightModeValue = getString(
                arguments?.getInt("dark_mode_preference_value") ?: R.string.dark_mode_off,
            )

            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set("dark_mode_preference_value", configNightModeValue)
        }
    }

    override fun dismiss() {
        super.dismiss()

        // Writing DISMISS_KEY lets the previous destination observe that the dialog was dismissed.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set("DISMISS_KEY", null)
    }

    companion object
}
