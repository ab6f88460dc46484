/*
 * Debug-build logger that formats each message once and sends it to Logcat, to the bound delegate,
 * or to both, as the two flags ask, with no filtering by level. Its delegate is one shared slot,
 * set by bindLogDelegate and cleared by unbindLogDelegate.
 */
package com.pellatix.temptationsdk.base.log

import com.pellatix.temptationsdk.domain.LogDelegate

internal object DebugLogDog : LogDogI {
    var logDelegate: LogDelegate? = null

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        this.logDelegate = logDelegate
    }

    override fun unbindLogDelegate() {
        logDelegate = null
    }

    override fun breadCrumb(message: String) {
        // Breadcrumbs are dropped without error while no delegate is bound.
        logDelegate?.breadCrumb(message)
    }

    override fun log(
        level: LogDogLevel,
        shouldLogToConsole: Boolean,
        shouldLogToDelegate: Boolean,
        tag: String,
        message: String,
        throwable: Throwable?
    ) {
        val priority = getAndroidLogPriority(level)
        val messageToLog = LogDog.formatMessage(message, throwable)
        if (shouldLogToConsole) {
            android.util.Log.println(priority, tag, messageToLog)
        }
        if (shouldLogToDelegate) {
            logDelegate?.log(tag, messageToLog, priority)
        }
    }
}
