/*
 * Writes the user-profile SDK's warnings and errors to Android's log under one fixed tag.
 */
package be.pellatix.advertising.userprofile.base

import android.util.Log

/**
 * The user-profile SDK's log.
 */
object Logger {
    private const val TAG = "UserProfileSDK"

    fun w(message: String) {
        Log.w(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
