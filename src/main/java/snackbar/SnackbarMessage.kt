/*
 * Holds a string resource and a deeplink, where null means no link.
 */
package snackbar

import androidx.annotation.StringRes

data class SnackbarMessage(@StringRes val stringRes: Int, val deeplink: String? = null)
