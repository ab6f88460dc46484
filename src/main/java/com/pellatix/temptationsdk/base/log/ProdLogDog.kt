/*
 * Production logger with the same delegate slot and flag routing as DebugLogDog. It drops every
 * call whose mapped priority is not android.util.Log.ERROR, so lower levels cost only the priority
 * lookup.
 */
package com.pellatix.temptationsdk.base.log

import com.pellatix.temptationsdk.domain.LogDelegate

internal object ProdLogDog : LogDogI {
    var logDelegate: LogDelegate? = null

    override fun bindLogDelegate(logDelegate: LogDelegate) {
        this.logDelegate = logDelegate
    }

    override fun unbindLogDelegate() {
        logDelegate = null
    }

    override fun breadCrumb(message: String) {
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
        // Only errors are logged in production
        if (priority == android.util.Log.ERROR) {
            // Formatting sits inside the check, so calls that are dropped never pay for combining
            // the message with the throwable.
            val messageToLog = LogDog.formatMessage(message, throwable)
            if (shouldLogToConsole) {
                android.util.Log.println(priority, tag, messageToLog)
            }
            if (shouldLogToDelegate) {
                logDelegate?.log(tag, messageToLog, priority)
            }
        }
    }
}
