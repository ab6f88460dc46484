package nl.garnolin.mcdpg.amalia.ext

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A time in milliseconds as the player shows it: "1:02:03" with hours, else "2:03".
 */
fun Long.toHHmSS(): String {
    val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(coerceAtLeast(0L))
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
    }
}

/**
 * A publication time in milliseconds as the embeds show it under their title: day, month and year
 * ("17 Dec 2026") in [locale], read in the device's zone.
 */
fun Long.toDisplayDateString(locale: Locale): String =
    java.time.Instant.ofEpochMilli(this).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
        .format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", locale))
