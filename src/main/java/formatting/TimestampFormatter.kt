package formatting

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Formats the API's ISO-8601 timestamps for display: a date and time as its time of day in the
 * device's zone ("14:05"), a date alone as day and month ("17/12"). Text that is no timestamp
 * gives an empty string.
 */
class TimestampFormatter(private val zone: ZoneId = ZoneId.systemDefault()) {

    fun format(timestamp: String): String = try {
        OffsetDateTime.parse(timestamp).atZoneSameInstant(zone).format(TIME)
    } catch (e: DateTimeParseException) {
        try {
            LocalDateTime.parse(timestamp).format(TIME)
        } catch (e: DateTimeParseException) {
            try {
                LocalDate.parse(timestamp).format(DATE)
            } catch (e: DateTimeParseException) {
                ""
            }
        }
    }

    /**
     * The moment of a timestamp in epoch milliseconds (a date alone: its start in the device's
     * zone); text that is no timestamp gives 0.
     */
    fun parse(timestamp: String): Long = try {
        OffsetDateTime.parse(timestamp).toInstant().toEpochMilli()
    } catch (e: DateTimeParseException) {
        try {
            LocalDateTime.parse(timestamp).atZone(zone).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            try {
                LocalDate.parse(timestamp).atStartOfDay(zone).toInstant().toEpochMilli()
            } catch (e: DateTimeParseException) {
                0L
            }
        }
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM")
    }
}
