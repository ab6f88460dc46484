/*
 * Severity levels given to the loggers, which turn them into Android priorities through
 * getAndroidLogPriority.
 */
package com.pellatix.temptationsdk.base.log

internal enum class LogDogLevel {
    Debug,
    Verbose,
    Info,
    Warn,
    Error,
}
