package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

/**
 * The custom keys that the SDK sets on crash reports, by their name in the report.
 */
enum class AmaliaCrashlyticsKey(val keyName: String) {
    LastPlayedMediaSource("amalia_last_played_media_source"),
}
