/*
 * Holds two shared composable lambdas for the dark mode setting: a bold title, and a cancel label
 * that is upper-cased and tinted in the brand colour.
 */
package app.inject.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import be.pellatix.android.news.mobile7sur7.R

object SettingsViewComposables {
    /**
     * As object fields, each lambda is created once and reused by every caller.
     */
    val darkModeTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dark_mode_title),
            style = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                fontWeight = FontWeight.Bold
            )
        )
    }
    /**
     * Typed as a RowScope extension so it fits slots that expect row content, such as a button's
     * content. uppercase() uses locale-invariant rules.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dark_mode_dialog_cancel).uppercase(),
            style = TextStyle(color = colorResource(R.color.brandColor))
        )
    }
}
