package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.zenvafen.core.model.data.AudioBundleTeaserItem
import common.TeaserProvider
import common.TeaserType

/**
 * An audio bundle block of a section: its heading, the text of its play button and the article
 * audios that the button plays as one queue. [selectItem] keeps how far the row was scrolled, so
 * that only the items seen so far count as viewed.
 */
data class AudioBundleTeaser(
    val title: String? = null,
    val subTitle: String? = null,
    val buttonText: String? = null,
    @Json(name = "items") val _items: List<AudioBundleTeaserItem>? = null
) : TeaserBlock(TeaserType.AUDIO_BUNDLE), TeaserProvider {

    @Transient
    private var lastSeenIndex: Int = 0

    fun items(): List<AudioBundleTeaserItem> = _items.orEmpty()

    fun selectItem(index: Int) {
        lastSeenIndex = maxOf(lastSeenIndex, index)
    }

    override fun teaserInfos(componentIndex: Int): List<TeaserInfo> =
        items().take(lastSeenIndex + 1).mapIndexed { index, item ->
            TeaserInfo(
                teaserType = type.value,
                section = item.trackingInfo.list,
                component = (componentIndex + 1).toString(),
                id = item.id,
                position = (index + 1).toString(),
                brandSource = item.trackingInfo.brandSource
            )
        }
}
