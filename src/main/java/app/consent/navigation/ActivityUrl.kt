/*
 * Opens a URL by starting an ACTION_VIEW intent for it.
 */
package app.consent.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
