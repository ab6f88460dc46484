package com.pritefen.menu.notifications

/**
 * One notification badge of the bottom navigation as the dynamic config describes it: the menu
 * item's id, the badge's version, the end of its validity (epoch seconds) and the lowest app
 * version that shows it.
 */
data class NotificationConfig(
    val id: String,
    val version: Int,
    val validUntil: Long,
    val minAppVersion: String?,
)
