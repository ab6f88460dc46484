package app.time.gmt

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val zone: TimeZone = TimeZone.getTimeZone("GMT")

/**
 * Parse Unix time as milliseconds since 1970-01-01 in UTC time into a Date and Time in UTC time
 */
fun fromTimestamp(timestamp: Long? = null): GmtDate {
    // Calendar.getInstance starts at the current time, so a null timestamp yields now.
    val calendar = Calendar.getInstance(zone, Locale.ROOT)
    return calendar.fromCalendar(timestamp)
}

fun Calendar.fromCalendar(timestamp: Long?): GmtDate {
    if (timestamp != null) {
        this.timeInMillis = timestamp
    }

    // Build a date from the fields of the calendar
    val second: Int = get(Calendar.SECOND)
    val minute: Int = get(Calendar.MINUTE)
    val hour: Int = get(Calendar.HOUR_OF_DAY)
    // Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); adding 5 mod 7 maps Monday (2) to 0
    // and Sunday (1) to 6.
    val weekDay: DayOfWeek = DayOfWeek.fromIndex((get(Calendar.DAY_OF_WEEK) + 5) % 7)
    val day: Int = get(Calendar.DAY_OF_MONTH)
    val dayOfYear: Int = get(Calendar.DAY_OF_YEAR)
    // Calendar.MONTH is zero-based: January is 0.
    val month: Month = Month.fromIndex(get(Calendar.MONTH))
    val year: Int = get(Calendar.YEAR)

    return GmtDate(
        seconds = second,
        minutes = minute,
        hours = hour,
        dayOfWeek = weekDay,
        dayOfMonth = day,
        dayOfYear = dayOfYear,
        month = month,
        year = year,
        timestamp = this.timeInMillis
    )
}
