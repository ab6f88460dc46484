package com.zenvafen.core.model.data

/**
 * A section that a web link can open in the app.
 */
data class SectionDeepLinkEntity(
    val name: String? = null,
    val path: String? = null,
    val sectionKey: String? = null,
    val deepLinkKey: String? = null,
)
