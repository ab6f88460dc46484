/*
 * Immutable snapshot of the push channel lists, the loaded tag data, the selected tag namespace
 * and an error flag; each field defaults to empty, null or false.
 */
package app.push.tagpush

import com.pritefen.push.Channels
import com.pritefen.push.tagpush.TagNamespace
import com.pritefen.push.tagpush.TagPushResponse

data class PushChannelsListState(
    val allPushChannels: List<Channels> = emptyList(),
    val regionPushChannels: List<Channels> = emptyList(),
    val newsPushChannels: List<Channels> = emptyList(),
    val allTags: TagPushResponse? = null,
    val selectedNamespace: TagNamespace? = null,
    val error: Boolean = false
)
