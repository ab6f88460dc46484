// Stand-in for the sign-in SDK (not served by the registry): the intent of its login screen,
// which is the stand-in's LoginActivity.
package com.dpg.auth.authentication

import android.content.Context
import android.content.Intent

object AuthenticationIntents {
    const val EXTRA_CONTEXT = "extra_context"
    const val EXTRA_ONBOARDING = "extra_onboarding"
    const val EXTRA_SKIPPABLE = "extra_skippable"
    const val EXTRA_DARK_MODE = "extra_dark_mode"
    const val EXTRA_SKIP_LABEL = "extra_skip_label"

    fun createIntent(
        context: Context,
        extraContext: String?,
        onBoarding: Boolean,
        skippable: Boolean,
        darkMode: Boolean,
        skipLabel: String,
    ): Intent = Intent(context, LoginActivity::class.java)
        .putExtra(EXTRA_CONTEXT, extraContext)
        .putExtra(EXTRA_ONBOARDING, onBoarding)
        .putExtra(EXTRA_SKIPPABLE, skippable)
        .putExtra(EXTRA_DARK_MODE, darkMode)
        .putExtra(EXTRA_SKIP_LABEL, skipLabel)
}
