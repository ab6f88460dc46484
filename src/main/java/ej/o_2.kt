package ej

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * The browser launcher under the name that the app uses: p opens a URL in a custom tab of [activity].
 */
class o_2(private val activity: Activity) {
    fun p(uri: Uri) {
        CustomTabsIntent.Builder().build().launchUrl(activity, uri)
    }
}
