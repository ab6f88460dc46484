package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem

/**
 * A block of an article's cross promotion (read by its "type" field, api.CrossPromotionAdapterFactory):
 * articles to read more, videos to view more, or an ad slot between them.
 */
sealed class CrossPromotionBasic

/** Articles to read next. */
data class ArticlesCrossPromotion(val articles: List<ArticleItem> = emptyList()) : CrossPromotionBasic()

/** Videos to watch next. */
data class VideoCrossPromotion(val videos: List<PlaylistVideo> = emptyList()) : CrossPromotionBasic()

/** An ad slot among the promotions, with its slot name and settings. */
data class ADCrossPromotion(
    val adSlot: String? = null,
    val parameters: Map<String, Any?> = emptyMap(),
) : CrossPromotionBasic()
