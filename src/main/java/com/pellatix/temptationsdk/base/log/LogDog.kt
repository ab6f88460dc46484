package com.pellatix.temptationsdk.base.log

import android.util.Log

/**
 * The SDK's log entry point: the chosen logger (DebugLogDog or ProdLogDog) and whether it writes
 * to the console and to the app's LogDelegate.
 */
internal object LogDog {
    var logger: LogDogI? = null
    var shouldLogToConsole: Boolean = true
    var shouldLogToDelegate: Boolean = true

    private const val DEFAULT_TAG = "Temptation"

    /**
     * The message may be a Throwable, which is then logged with its stack trace.
     */
    fun log(logger: LogDogI, tag: String?, message: Any, throwable: Throwable?, level: LogDogLevel) {
        val cause = throwable ?: message as? Throwable
        val text = (message as? Throwable)?.message ?: message.toString()
        logger.log(level, shouldLogToConsole, shouldLogToDelegate, tag ?: DEFAULT_TAG, text, cause)
    }

    fun formatMessage(message: String, throwable: Throwable?): String =
        if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}"
}

internal fun getAndroidLogPriority(level: LogDogLevel): Int = when (level) {
    LogDogLevel.Debug -> Log.DEBUG
    LogDogLevel.Verbose -> Log.VERBOSE
    LogDogLevel.Info -> Log.INFO
    LogDogLevel.Warn -> Log.WARN
    LogDogLevel.Error -> Log.ERROR
}
