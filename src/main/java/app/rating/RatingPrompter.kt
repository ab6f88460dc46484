/*
 * Keeps a launch count and a shown flag in the given preferences: recordAppLaunch raises the
 * count, maybeShowRating reads both and shows the rate dialog at most once, and its rate button
 * opens the store page for this package.
 */
package app.rating

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import be.pellatix.android.news.mobile7sur7.R

/**
 * Counts app launches in the given preferences and, once enough launches were counted, asks the
 * user once to rate the app in the store.
 */
class RatingPrompter(private val sharedPreferences: SharedPreferences) {

    fun recordAppLaunch() {
        // A missing key reads as 0, so the first call stores 1.
        val launches = sharedPreferences.getInt(KEY_APP_LAUNCHES, 0)
        sharedPreferences.edit().putInt(KEY_APP_LAUNCHES, launches + 1).apply()
    }

    fun maybeShowRating(activity: Activity) {
        if (sharedPreferences.getBoolean(KEY_RATING_SHOWN, false)) return
        // A launch counts here only if recordAppLaunch ran before this call; with the threshold 5,
        // a count of 4 returns here and a count of 5 goes on.
        if (sharedPreferences.getInt(KEY_APP_LAUNCHES, 0) < LAUNCHES_BEFORE_PROMPT) return
        // The flag is set before the dialog shows, so any answer, or none, ends the prompt for
        // good.
        sharedPreferences.edit().putBoolean(KEY_RATING_SHOWN, true).apply()
        AlertDialog.Builder(activity)
            .setTitle(R.string.rating_prompt_title)
            .setMessage(R.string.rating_prompt_message)
            .setPositiveButton(R.string.rating_prompt_rate) { _, _ -> openStore(activity) }
            .setNegativeButton(R.string.rating_prompt_later, null)
            .show()
    }

    private fun openStore(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Without an app for the market scheme, the rate button only logs the failure.
            e.printStackTrace()
        }
    }

    private companion object {
        const val KEY_APP_LAUNCHES = "rating_app_launches"
        const val KEY_RATING_SHOWN = "rating_prompt_shown"
        const val LAUNCHES_BEFORE_PROMPT = 5
    }
}
