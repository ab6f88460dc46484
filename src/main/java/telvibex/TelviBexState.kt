package telvibex

import com.pritefen.push.Channels
import com.pritefen.push.tagpush.TagPushTag

/**
 * The push suggestion block's state: the followed category ids, the suggested categories and tags
 * (those shown, up to the visible limit, and all), the smart-audience category and whether more
 * suggestions than shown exist.
 */
data class TelviBexState(
    val categoryIds: List<String> = emptyList(),
    val channels: List<Channels> = emptyList(),
    val allChannels: List<Channels> = emptyList(),
    val tags: List<TagPushTag> = emptyList(),
    val allTags: List<TagPushTag> = emptyList(),
    val channel: Channels? = null,
    val hasMore: Boolean = false,
)
