/*
 * Opens web links inside a Custom Tab colored to match the app. openUrl ignores empty strings and
 * anything not starting with "http", then hands off to openInCustomTab. That method drops the
 * query string from Facebook-tagged links and asks buildTabIntent for an intent whose toolbar and
 * navigation bar colors depend on worldKey. Any exception raised while building or launching the
 * tab is printed and reported to Crashlytics instead of crashing the caller.
 */
package app.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import be.pellatix.android.news.mobile7sur7.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

object ExternalLinkOpener {

    private fun buildTabIntent(mCustomTabIntentBuilder: CustomTabsIntent.Builder, worldKey: String?, context: Context): CustomTabsIntent {
        mCustomTabIntentBuilder.setShowTitle(true)
        // A worldKey of exactly "REG" picks the region color; null or any other key falls back to
        // the primary color.
        val color: Int = if (worldKey == "REG") {
            R.color.regionPrimaryColor
        } else {
            R.color.primaryColor
        }
        val defaultColors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(context, color))
            .setNavigationBarColor(ContextCompat.getColor(context, color))
            .build()
        mCustomTabIntentBuilder.setDefaultColorSchemeParams(defaultColors)
        return mCustomTabIntentBuilder.build()
    }

    private fun isHttpUrl(url: String): Boolean {
        // Every "https" URL also starts with "http", so the first check alone lets both schemes
        // through.
        return url.startsWith("http") || url.startsWith("https")
    }

    private fun openInCustomTab(url: String, worldKey: String?, context: Context) {
        var url = url
        if (url.contains("utm_source=facebook")) {
            url = url.split("\\?".toRegex()).toTypedArray()[0]
        }
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = buildTabIntent(builder, worldKey, context)
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires NEW_TASK.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    fun openUrl(url: String, worldKey: String?, context: Context) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (!isHttpUrl(url)) {
            return
        }
        // Catches failures from launchUrl, for example when no app can handle the intent.
        try {
            openInCustomTab(url, worldKey, context)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
