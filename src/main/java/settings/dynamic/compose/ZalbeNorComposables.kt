/*
 * Provides ready-made composable slot contents for a settings screen: a back-arrow icon and the
 * texts for the logout confirmation. Each is stored as a lambda value, so callers pass it straight
 * into a slot parameter without writing a new lambda.
 */
package settings.dynamic.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobile7sur7.R

/**
 * Holds no state; every lambda reads its strings and colors from resources when it is composed.
 */
internal object ZalbeNorComposables {

    /**
     * The tint is resolved from resources at composition time; the content description is a fixed,
     * non-localized string.
     */
    internal val backArrowIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "back Arrow",
            tint = colorResource(R.color.primaryTextColorOnBrandColor)
        )
    }

    /**
     * The RowScope receiver matches button content slots, and the localized label is uppercased
     * after lookup.
     */
    internal val logoutConfirmButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.logout_confirm).uppercase(),
            color = colorResource(R.color.primaryColor)
        )
    }

    /**
     * Same styling as the confirm button, so both actions look alike.
     */
    internal val logoutDismissButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.logout_dismiss).uppercase(),
            color = colorResource(R.color.primaryColor)
        )
    }

    internal val logoutTextLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.profile_logout))
    }

    internal val logoutAlertTextLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.logout_alert_text))
    }

}
