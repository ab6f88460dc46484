/*
 * Holds broken-out GMT date fields together with the millisecond timestamp they describe. Ordering
 * uses only the timestamp, while equality and hashing compare all nine fields.
 */
package app.time.gmt

/**
 * Calendar date and clock time in the GMT time zone.
 */
class GmtDate internal constructor(
    private val seconds: Int,
    private val minutes: Int,
    private val hours: Int,
    private val dayOfWeek: DayOfWeek,
    private val dayOfMonth: Int,
    private val dayOfYear: Int,
    private val month: Month,
    private val year: Int,
    private val timestamp: Long
) : Comparable<GmtDate> {

    override fun compareTo(other: GmtDate): Int {
        // Two dates compare by timestamp alone, so same-timestamp instances with differing fields
        // compare as 0 yet are not equal.
        return this.timestamp.compareTo(other.timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so this runtime-class check matches an is-check
        // here.
        if (other == null || this::class != other::class) return false

        other as GmtDate

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Uses the same nine fields as equals, combined with the multiplier 31, so equal dates
        // always hash alike.
        var result = seconds.hashCode()
        result = 31 * result + minutes.hashCode()
        result = 31 * result + hours.hashCode()
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth.hashCode()
        result = 31 * result + dayOfYear.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours," +
            " dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month," +
            " year=$year, timestamp=$timestamp)"
    }

    public companion object {
        /**
         * Built once when the companion is first initialized, from timestamp zero, the Unix epoch.
         */
        private val EPOCH: GmtDate = fromTimestamp(0)
    }
}
