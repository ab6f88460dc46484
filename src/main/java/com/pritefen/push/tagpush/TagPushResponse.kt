package com.pritefen.push.tagpush

/**
 * The push settings: the tags that can be followed, by namespace.
 */
data class TagPushResponse(
    val namespaces: List<TagNamespace> = emptyList()
)

/** A group of push tags, with the ones it shows first. */
data class TagNamespace(
    val namespaceId: String,
    val title: String,
    val moreLabel: String,
    val tags: List<TagPushTag> = emptyList(),
    var highlightedTags: List<TagPushTag> = emptyList()
)
