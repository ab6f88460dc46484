/*
 * Supplies Moshi with adapters for TeaserBlock and List<TeaserBlock>. A single block goes through
 * a null-safe TypeFieldAdapter over the blocks map. A list goes through ListAdapter, which reads
 * each element with its own TypeFieldAdapter and keeps only non-null results. Requests with
 * qualifier annotations, or for any other type, are left to later factories.
 */
package api

import com.dallania.module.network.model.AdvertisementPack
import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.CarouselTeaser
import com.dallania.module.network.model.CollectionsTeaser
import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.DuoTeaser
import com.dallania.module.network.model.FunPromotionBlockTeaser
import com.dallania.module.network.model.GamesTouchPointTeaser
import com.dallania.module.network.model.LocalNewsTeaser
import com.dallania.module.network.model.PodcastEmbedTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.RecapTeaser
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.ScoreCardsTeaser
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.TelviRoTeaser
import com.dallania.module.network.model.TopListTeaser
import com.dallania.module.network.model.UnoTeaser
import com.dallania.module.network.model.VideoCarouselTeaser
import com.dallania.module.network.model.WeatherDetailTeaser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import common.TeaserType
import java.lang.reflect.Type

/**
 * Reads a section's teaser blocks by their "type" field into the block class of that type. In a
 * list, a block of a type the app does not know is left out.
 */
object TeaserBlockAdapterFactory : JsonAdapter.Factory {

    /**
     * Keys are the TeaserType value strings, not the class names: WORLD_PROMOTION_BLOCK maps to
     * RegionPromotionTeaser and WEATHER_FORECAST to TelviRoTeaser. If two TeaserType values were
     * equal, mapOf would keep the later class.
     */
    private val blocks: Map<String, Class<out TeaserBlock>> = mapOf(
        TeaserType.UNO.value to UnoTeaser::class.java,
        TeaserType.DUO.value to DuoTeaser::class.java,
        TeaserType.DOSSIER.value to DossierTeaser::class.java,
        TeaserType.ADVERTISEMENTPACK.value to AdvertisementPack::class.java,
        TeaserType.WORLD_PROMOTION_BLOCK.value to RegionPromotionTeaser::class.java,
        TeaserType.PODCAST_EMBED.value to PodcastEmbedTeaser::class.java,
        TeaserType.FUN_PROMOTION_BLOCK.value to FunPromotionBlockTeaser::class.java,
        TeaserType.AUDIO_BUNDLE.value to AudioBundleTeaser::class.java,
        TeaserType.GAMES_TOUCH_POINT.value to GamesTouchPointTeaser::class.java,
        TeaserType.WEATHER_DETAIL.value to WeatherDetailTeaser::class.java,
        TeaserType.WEATHER_FORECAST.value to TelviRoTeaser::class.java,
        TeaserType.PROMO_BANNER.value to PromoBannerTeaser::class.java,
        TeaserType.DEALS_BANNER.value to DealsBannerTeaser::class.java,
        TeaserType.BREAKING_NEWS.value to BreakingNewsTeaser::class.java,
        TeaserType.TOP_LIST.value to TopListTeaser::class.java,
        TeaserType.RECAP.value to RecapTeaser::class.java,
        TeaserType.CAROUSEL.value to CarouselTeaser::class.java,
        TeaserType.VIDEO_CAROUSEL.value to VideoCarouselTeaser::class.java,
        TeaserType.LOCAL_NEWS.value to LocalNewsTeaser::class.java,
        TeaserType.COLLECTIONS.value to CollectionsTeaser::class.java,
        TeaserType.SCORE_CARDS.value to ScoreCardsTeaser::class.java
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A qualified request is not this factory's, so it is passed on unchanged.
        if (annotations.isNotEmpty()) return null
        if (type == TeaserBlock::class.java) return TypeFieldAdapter(moshi, blocks).nullSafe()
        // The raw-type test is a cheap filter; the equality then accepts only List<TeaserBlock>
        // itself, not a list of a subclass or another parameterisation.
        if (Types.getRawType(type) == List::class.java && type == Types.newParameterizedType(List::class.java, TeaserBlock::class.java)) {
            // The inner TypeFieldAdapter is not wrapped in nullSafe, only the whole list is. A
            // JSON null list reads as null, while its elements go straight to the block adapter.
            return ListAdapter(TypeFieldAdapter(moshi, blocks)).nullSafe()
        }
        return null
    }

    private class ListAdapter(private val block: TypeFieldAdapter<TeaserBlock>) : JsonAdapter<List<TeaserBlock>>() {
        override fun fromJson(reader: JsonReader): List<TeaserBlock> {
            val list = mutableListOf<TeaserBlock>()
            reader.beginArray()
            // A null from the block adapter is dropped, so with three blocks whose middle one
            // reads as null the result holds two blocks in their original order.
            while (reader.hasNext()) block.fromJson(reader)?.let(list::add)
            reader.endArray()
            return list
        }

        override fun toJson(writer: JsonWriter, value: List<TeaserBlock>?) {
            writer.beginArray()
            // orEmpty only matters for a direct call, since the nullSafe wrapper writes a null
            // list itself; each block is written by the TypeFieldAdapter.
            value.orEmpty().forEach { block.toJson(writer, it) }
            writer.endArray()
        }
    }
}
