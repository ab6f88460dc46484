package com.pritefen.menu.notifications

/** The dynamic config's list of bottom navigation badges. */
data class NavBarNotificationsConfig(
    val notificationConfigurations: List<NotificationConfig>?,
)
