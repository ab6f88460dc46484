package com.pritefen.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import be.pellatix.android.news.mobile7sur7.R

/** The settings screen's actions in the settings graph (the dark-mode login dialog). */
object TelviBexState {
    /** The login popup's description, icon and title resources, and the chosen mode's preference string resource. */
    fun actionToDarkModeLoginDialog(description: Int, icon: Int, title: Int, darkModePreferenceValue: Int): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.action_to_dark_mode_login_dialog

            override val arguments: Bundle = Bundle().apply {
                putInt("description", description)
                putInt("icon", icon)
                putInt("title", title)
                putInt("dark_mode_preference_value", darkModePreferenceValue)
            }
        }
}
