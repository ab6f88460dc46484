/*
 * Turns cross-promotion content and personalised recommendations into one display list, and caches
 * recommendation responses by request key. getRecommendationList serves a cached response or
 * fetches one from the repository and stores what it returns. getCrossPromotionItems calls
 * buildCrossPromotions, which uses partitionRecommendationAds to choose one ad for the article
 * section. The result is a read-more block of articles with that ad, then the other ads, then a
 * view-more block of videos, along with the ids of all articles shown.
 */
package recommendation

import android.util.LruCache

import be.pellatix.android.news.mobile7sur7.R

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.ADCrossPromotion
import com.dallania.module.network.model.ArticlesCrossPromotion
import com.dallania.module.network.model.CrossPromotionBasic
import com.dallania.module.network.model.RecommendationResponse
import com.dallania.module.network.model.VideoCrossPromotion
import com.pritefen.dynamicconfig.DynamicConfigUtils

import crosspromotion.CrossPromoData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

import or.RecommendationRequest

class RecommendationUseCase(
    private val recommendationRepository: RecommendationRepository
) {

    /**
     * Holds at most 15 responses, since each entry counts as one, and evicts the least recently
     * used one first.
     */
    private val cache = LruCache<String, RecommendationResponse>(15)

    // Without a recommendation ad, the ad in the configured slot is taken out of the regular ads.
    private fun partitionRecommendationAds(
        recommendationAd: AD?,
        regularAds: List<CrossPromoData.Ad>
    ): Pair<CrossPromoData.Ad?, List<CrossPromoData.Ad>> {
        // If a recommendation ad is given, the regular list is kept whole, even an ad in the
        // configured slot.
        return if (recommendationAd == null) {
            regularAds.find { it.isRecommendationAdSlot() } to
                regularAds.filterNot { it.isRecommendationAdSlot() }
        } else {
            CrossPromoData.Ad(
                recommendationAd.parameters,
                recommendationAd.hashCode(),
                recommendationAd.adSlot
            ) to regularAds
        }
    }

    /**
     * The slot name is read from dynamic config each time this is called, with the literal as
     * fallback.
     */
    private fun CrossPromoData.Ad.isRecommendationAdSlot() =
        adSlot == DynamicConfigUtils.getStringOrDefault(arrayOf("RECOMMENDATION_AD_SLOT"), "ligatus--1")

    private fun buildCrossPromotions(
        crossPromo: List<CrossPromotionBasic>,
        recommendationAd: AD?,
        recommendationList: List<CrossPromotionBasic>
    ): Pair<List<CrossPromoData>, List<String>> {
        val regularAds = crossPromo
            .filterIsInstance<ADCrossPromotion>()
            .map { ad -> CrossPromoData.Ad(ad.parameters, ad.hashCode(), ad.adSlot) }
            .toMutableList()
        // The chosen ad goes into the article block, and remainingAds follow that block.
        val (recommendationAdPromo, remainingAds) = partitionRecommendationAds(
            recommendationAd,
            regularAds
        )
        val readMoreHeader = listOf(
            CrossPromoData.Header(R.string.read_more)
        )
        val readMoreItems = crossPromo.filterIsInstance<ArticlesCrossPromotion>()
            .flatMap { it.articles }
            .map { CrossPromoData.Article(it) }
        val readMoreRecommendations = recommendationList.filterIsInstance<ArticlesCrossPromotion>()
            .flatMap { it.articles }
            .map { CrossPromoData.Article(it) }
        // The regular articles form the base list; recommended articles are inserted below.
        val readMoreRecommendationsItems = readMoreItems
            .toMutableList<CrossPromoData>()
        // Recommended articles go after the first two regular articles, or at the end if there are
        // fewer than two.
        val recommendationIndex = minOf(2, readMoreRecommendationsItems.size)
        readMoreRecommendationsItems.addAll(
            recommendationIndex,
            readMoreRecommendations
        )
        recommendationAdPromo?.let {
            // Inserted after the recommendations, at index 2, so the ad comes before them. Items
            // [a0,a1,a2], recs [r0,r1] and ad X give [a0,a1,X,r0,r1,a2]; one article a0 gives
            // [a0,r0,X,r1].
            val indexToInsert = minOf(2, readMoreRecommendationsItems.size)
            readMoreRecommendationsItems.add(indexToInsert, it)
        }
        val viewMoreHeader = listOf(
            CrossPromoData.Header(R.string.view_more)
        )
        val viewMoreItems = crossPromo.filterIsInstance<VideoCrossPromotion>()
            .flatMap { it.videos }
            .map { CrossPromoData.Video(it) }

        val viewMoreRecommendations =
            recommendationList.filterIsInstance<VideoCrossPromotion>()
                .flatMap { it.videos }.map { CrossPromoData.Video(it) }
        val viewMoreRecommendationsItems = viewMoreItems
            .toMutableList()

        // Videos use the same rule: recommended videos go after the first two regular ones, and no
        // ad is inserted.
        val viewMoreIndex = minOf(2, viewMoreRecommendationsItems.size)
        viewMoreRecommendationsItems.addAll(viewMoreIndex, viewMoreRecommendations)

        val result =
            (readMoreHeader + readMoreRecommendationsItems + remainingAds +
                viewMoreHeader + viewMoreRecommendationsItems)

        // Ids come from regular and recommended articles alike, in display order, and articles
        // without an id are skipped.
        val recommendationArticleIds =
            result.filterIsInstance<CrossPromoData.Article>().map { it.article }
                .mapNotNull { it.id }
        return Pair(result, recommendationArticleIds)
    }

    /**
     * flowOf evaluates the cache lookup when this function is called, not when the flow is
     * collected.
     */
    fun getRecommendationList(rec: RecommendationRequest): Flow<RecommendationResponse> =
        flowOf(cache[rec.key])
            .flatMapMerge { response ->
                if (response != null)
                    flowOf(response)
                else
                    recommendationRepository.getRecommendationList(rec)
                        .onEach {
                            // Each emitted response replaces the entry for the key, so later calls
                            // with that key skip the repository.
                            cache.put(rec.key, it)
                        }
            }

    fun getCrossPromotionItems(
        crossPromo: List<CrossPromotionBasic>,
        recommendationAd: AD?,
        recommendationList: List<CrossPromotionBasic>
    ): Pair<List<CrossPromoData>, List<String>> =
        try {
            buildCrossPromotions(crossPromo, recommendationAd, recommendationList)
        } catch (e: Exception) {
            // Any exception during building gives two empty lists, so the caller shows nothing and
            // gets no ids.
            e.printStackTrace()
            Pair(listOf(), listOf())
        }
}
