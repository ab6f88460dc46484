package com.pritefen.push.tagpush

import androidx.annotation.Keep

/**
 * The push settings of the mobile API: the tag namespaces with their tags.
 */
@Keep
data class TagPushResponse(val namespaces: List<TagNamespace>)

/**
 * A namespace of tags; [highlightedTags] is filled in by the repository.
 */
@Keep
data class TagNamespace(
    val namespaceId: String,
    val title: String,
    val moreLabel: String? = null,
    val tags: List<TagPushTag> = emptyList(),
    var highlightedTags: List<TagPushTag> = emptyList()
)
