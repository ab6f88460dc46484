package nl.garnolin.mcdpg.amalia.util.platform.logging

import android.util.Log

enum class LogLevel(val priority: Int) {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}

/**
 * Writes a line to the Android log under the "Amalia" tag (or [tag]), with the [cause]'s stack
 * trace when there is one.
 */
fun log(message: String, level: LogLevel = LogLevel.DEBUG, cause: Throwable? = null, tag: String = "Amalia") {
    val text = if (cause != null) message + "\n" + Log.getStackTraceString(cause) else message
    Log.println(if (cause != null && level == LogLevel.DEBUG) Log.ERROR else level.priority, tag, text)
}

/**
 * Logs under the caller's class name as tag.
 */
fun log(caller: Any, message: String, level: LogLevel = LogLevel.DEBUG) {
    log(message, level, tag = caller::class.java.simpleName)
}

/**
 * Logs a failure with its stack trace.
 */
fun log(message: String, cause: Throwable) {
    log(message, LogLevel.ERROR, cause)
}
