package nl.garnolin.mcdpg.amalia.tracking.interaction.data

/**
 * The push notification that an interaction event reports.
 */
data class AmaliaPushNotificationTrackingRequest(
    val notificationId: String,
    val channel: String,
    val topic: String,
    val title: String,
    val body: String,
    val url: String,
)
