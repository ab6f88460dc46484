/*
 * Tells whether the running process is the app's main process by comparing the process name with
 * the package name.
 */
package com.pritefen.extension2

import android.os.Build

fun android.app.Application.isMainProcess(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageName == android.app.Application.getProcessName()
    } else {
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val getProcessName = activityThreadClass.getDeclaredMethod("currentProcessName")
            val processName = getProcessName.invoke(null)
            packageName == processName
        } catch (e: Exception) {
            // If the reflective lookup fails, the process is treated as the main one.
            true
        }
    }
}
