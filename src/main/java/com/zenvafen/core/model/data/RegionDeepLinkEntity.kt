package com.zenvafen.core.model.data

/**
 * A region that a web link can open in the app: links name it by its name or by its key.
 */
data class RegionDeepLinkEntity(
    val regionName: String,
    val deepLinkKey: String,
)
