/*
 * Models a promotion block that holds a carousel of articles plus a list of region articles, and
 * turns both into TeaserInfo entries for tracking. The four constructor values come from JSON,
 * while regionArticleList and worldCarouselIndex are plain mutable properties set afterwards by
 * callers or by the JSON adapter. teaserInfos reads both properties, so they should be set before
 * it is called. Equality, hash and text form use only the four constructor values.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Button
import com.zenvafen.core.model.data.Title
import com.squareup.moshi.JsonClass
import common.TeaserProvider
import common.TeaserType

@JsonClass(generateAdapter = true)
class RegionPromotionTeaser(val subType: String?, val carouselArticleList: List<ArticleItem>?, val title: Title?, val button: Button?) : TeaserBlock(TeaserType.WORLD_PROMOTION_BLOCK), TeaserProvider {
    var regionArticleList: List<ArticleItem> = emptyList()
    var worldCarouselIndex: Int = 0

    override fun teaserInfos(componentIndex: Int): List<TeaserInfo> {
        val worldItems = ArrayList<TeaserInfo>()
        // Only the first worldCarouselIndex + 1 carousel articles count: index 0 takes one and
        // index 2 takes three. A value below -1 makes take throw.
        val resultCarouselArticleList: List<ArticleItem>? = carouselArticleList?.take(worldCarouselIndex + 1)
        // Each teaser's component is componentIndex + 1 as text, so index 0 gives "1". Its
        // recoModel is the reco_id of the first tracking event, or null if there is none.
        val worldTeasers = if ((carouselArticleList != null) && (resultCarouselArticleList != null)) resultCarouselArticleList.mapIndexed { index, articleItem ->
            TeaserInfo(teaserType = TeaserInfo.articleType(articleItem = articleItem), 
                    section = articleItem.trackingInfo?.list, 
                    component = (componentIndex + 1).toString(), 
                    id = articleItem.id, 
                    position = (index + 1).toString(), 
                    recoModel = articleItem.trackingEvents?.firstOrNull()?.value?.reco_id, 
                    brandSource = articleItem.trackingInfo?.brandSource) }
        else emptyList()
        worldItems.addAll(worldTeasers)
        // Region positions continue after the carousel ones. With two carousel teasers and three
        // region articles, positions run "1", "2", then "3", "4", "5". With a null carousel list
        // they start at "1".
        val regionTeasers = regionArticleList.mapIndexed { index, articleItem ->
            TeaserInfo(teaserType = TeaserInfo.articleType(articleItem = articleItem), 
                    section = articleItem.trackingInfo?.list, 
                    component = (componentIndex + 1).toString(), 
                    id = articleItem.id, 
                    position = (index + 1 + worldItems.size).toString(), 
                    recoModel = articleItem.trackingEvents?.firstOrNull()?.value?.reco_id, 
                    brandSource = articleItem.trackingInfo?.brandSource) }
        worldItems.addAll(regionTeasers)
        return worldItems
    }

    companion object {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is RegionPromotionTeaser)) {
            return false
        }
        val regionPromotionTeaser = other as RegionPromotionTeaser
        if (this.subType != regionPromotionTeaser.subType) {
            return false
        }
        if ((this.carouselArticleList != regionPromotionTeaser.carouselArticleList)) {
            return false
        }
        if (this.title != regionPromotionTeaser.title) {
            return false
        }
        return if (this.button != regionPromotionTeaser.button) false else true
    }

    override fun hashCode(): Int {
        // The hash is ((subType*31 + carousel)*31 + title)*31 + button, with each null part
        // counted as 0.
        val subType = (this.subType?.hashCode() ?: 0) * 31
        val carouselArticleList = (subType + (this.carouselArticleList?.hashCode() ?: 0)) * 31
        val title = (carouselArticleList + (this.title?.hashCode() ?: 0)) * 31
        return (title + (this.button?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return ("RegionPromotionTeaser(subType=" + this.subType + ", carouselArticleList=" + this.carouselArticleList + ", title=" + this.title + ", button=" + this.button + ")")
    }
}
