package com.pritefen.settings.dynamic.repository

/**
 * The content of a user-environment or customer-service page of the settings.
 */
data class ZalbeNorContent(
    val title: String? = null,
    val html: String? = null
)
