package com.pritefen.settings.dynamic.repository

/**
 * The content of a user-environment or customer-service page of the settings: its title and its
 * groups of links (a link is a web page's URL, or the route key "feedback").
 */
data class ZalbeNorContent(
    val title: String? = null,
    val sections: List<ZalbeNorSection> = emptyList(),
)

/** A titled group of links. */
data class ZalbeNorSection(
    val title: String? = null,
    val links: List<ZalbeNorLink> = emptyList(),
)

/** A link's label and target. */
data class ZalbeNorLink(
    val title: String,
    val link: String,
)
