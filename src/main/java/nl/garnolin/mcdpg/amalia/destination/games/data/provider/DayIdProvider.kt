package nl.garnolin.mcdpg.amalia.destination.games.data.provider

import java.text.SimpleDateFormat
import java.util.Date

import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class DayIdProvider(
    private val sdkSettings: AmaliaSdkSettings
) {
    private companion object {
        /**
         * The format of the day_id string. --> DO NOT CHANGE THIS
         */
        @Deprecated("DO_NOT_USE")
        const val DAY_ID_FORMAT = "yyyyMMdd"
    }

    /**
     * Return a string for BFF indicating the day of the given timestamp.
     */
    fun getDayId(timestamp: Long): String {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. It uses the default
        // time zone, so the same timestamp can give different days on different devices. The
        // result is eight digits: year, month, day.
        val format = SimpleDateFormat(DAY_ID_FORMAT, sdkSettings.formatLocale)
        return format.format(Date(timestamp))
    }

    /**
     * Return a string for BFF indicating the current day (today).
     */
    fun getToday(): String {
        return getDayId(System.currentTimeMillis())
    }
}
