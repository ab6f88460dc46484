package com.pritefen.extension2

import java.util.concurrent.TimeUnit

/**
 * @return true if the current date is less than 24 hrs from Long date
 */
fun Long?.isRecentWithinDay(): Boolean = isWithinThreshold(TimeUnit.DAYS.toMillis(1))

/**
 * @return true if the current date is less than [threshold] millis from Long date
 */
fun Long?.isWithinThreshold(threshold: Long?): Boolean {
    if (this == null) return false
    // A null threshold means zero, so this is true only if the time lies in the future.
    return (this + (threshold ?: 0L)) > System.currentTimeMillis()
}
