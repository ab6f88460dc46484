/*
 * Assembles article screen data: a cold flow loads the free article, and each paywall result from
 * the resolver decides whether paid components are fetched and appended. The combined list then
 * has snippets removed, share buttons inserted and a notification suggestion added, in that order.
 * Images are gathered before the suggestion goes in. The comment calls are thin cold flows over
 * the comments repository.
 */
package app.article2

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.ArticleDetailPaidResponse
import com.dallania.module.network.model.ArticleDetailResponse
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.NotificationSuggestion
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.ShareButtons
import com.dallania.module.network.model.Snippet
import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.imagegallery.Image
import com.pellatix.temptationsdk.data.model.ContentType
import temptation.PaywallResolver
import features.FeatureFlags
import common.ArticleComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ArticleDetailUseCase(
    private val temptationPaywallResolver: PaywallResolver,
    private val articleDetailRepository: ArticleDetailRepository,
    private val commentsRepository: CommentsRepository
) {
    /**
     * Work starts only when the returned flow is collected. Each paywall emission produces a new
     * result and may repeat the paid fetch.
     */
    suspend fun loadArticleData(
        articleId: String,
        cacCompatible: Boolean
    ): Flow<ArticleDetailResult> {
        return freeNativeArticleFlow(
            articleId,
            cacCompatible
        ).flatMapMerge { response ->
            val article = response.article
            val isTemptationSdkEnabled = FeatureFlags.isEnabled("FEATURE_TEMPTATION_SDK", "enabled")
            temptationPaywallResolver.resolvePaywalls(articleId, "", ContentType.ARTICLE)
                .map {
                    // True only when no entry has reducedContent and hasPaywall is exactly true. A
                    // null hasPaywall counts as false, and an empty paywall list passes the none
                    // check.
                    val shouldFetchPaidContent =
                        it.none { it.reducedContent } && article.hasPaywall == true
                    // Paid content is always fetched unless the temptation SDK is enabled
                    val paidContentData =
                        if (!isTemptationSdkEnabled || shouldFetchPaidContent) {
                            extractPaidContent(articleId)
                        } else {
                            ArticleDetailPaidResponse()
                        }
                    // Paid components are appended before snippets are dropped, so a SelriTia
                    // opening the paid part also removes a Snippet that ends the free part.
                    val componentsWithShareButtons = insertShareButtons(
                        removeSnippetsBeforeLiveBlogs(
                            (article.components + paidContentData.components)
                        )
                    )
                    var updatedComponents = componentsWithShareButtons
                    article.notificationSuggestion?.let {
                        updatedComponents =
                            insertNotificationSuggestion(
                                updatedComponents,
                                it
                            )
                    }
                    val imagesList = collectImages(componentsWithShareButtons)
                    // A null metadata list becomes an empty list.
                    ArticleDetailResult(
                        article.metadata ?: emptyList(),
                        article.copy(components = updatedComponents),
                        imagesList,
                        it
                    )
                }
        }
    }

    private fun freeNativeArticleFlow(
        articleId: String,
        cacCompatible: Boolean
    ): Flow<ArticleDetailResponse> {
        // loadArticle runs once per collection, and its single response is the only emission, so
        // flatMapMerge above sees exactly one inner flow.
        return flow {
            emit(articleDetailRepository.loadArticle(articleId, cacCompatible))
        }
    }

    private suspend fun extractPaidContent(articleId: String): ArticleDetailPaidResponse {
        // Any exception is printed and replaced by an empty response, so the result carries only
        // the free components.
        return try {
            articleDetailRepository.fetchPaidArticle(articleId)
        } catch (e: Exception) {
            e.printStackTrace()
            ArticleDetailPaidResponse()
        }
    }

    private fun removeSnippetsBeforeLiveBlogs(components: List<ArticleComponent>): List<ArticleComponent> {
        // A snippet is dropped only when the very next item is a live blog. [Snippet, SelriTia,
        // Snippet] becomes [SelriTia, Snippet]. The last item has no successor, so getOrNull gives
        // null and it is kept.
        return components.filterIndexed { index, comp ->
            !(comp is Snippet && components.getOrNull(index + 1) is SelriTia)
        }
    }

    /**
     * For [Header, PublishInfo, TTS, Paragraph], index 1 plus offset 2 puts ShareButtons at 3,
     * right after the TTS. A PublishInfo in last place inserts at the list size, which appends.
     * With no PUBLISH_INFO the input list comes back unchanged.
     */
    private fun insertShareButtons(components: List<ArticleComponent>): List<ArticleComponent> {
        val updatedComponents = components.toMutableList()
        val publishInfoIndex =
            components.indexOfFirst { it.componentType == ArticleComponentType.PUBLISH_INFO }
        if (publishInfoIndex == -1) {
            return components
        }

        val indexOffset =
            if (updatedComponents.getOrNull(publishInfoIndex + 1)?.componentType == ArticleComponentType.TTS) {
                2
            } else {
                1
            }

        updatedComponents.add(publishInfoIndex + indexOffset, ShareButtons())
        return updatedComponents
    }

    /**
     * The suggestion goes after the second Paragraph, else after the first AD, else at the end.
     * For [Paragraph, AD, Picture] there is no second paragraph, so the AD at 1 gives position 2.
     */
    private fun insertNotificationSuggestion(
        components: List<ArticleComponent>,
        notificationSuggestion: NotificationSuggestion
    ): List<ArticleComponent> {
        val secondParagraphIndex = indexOfSecondParagraph(components)
        val updatedComponents = components.toMutableList()

        // A second paragraph can never sit at index 0, so this test only separates a found index
        // from the -1 result.
        val position = if (secondParagraphIndex > 0) {
            secondParagraphIndex + 1
        } else {
            val firstSuggestedAdIndex = components.indexOfFirst { it is AD }
            if (firstSuggestedAdIndex >= 0) {
                firstSuggestedAdIndex + 1
            } else {
                components.size
            }
        }

        updatedComponents.add(position, notificationSuggestion)
        return updatedComponents
    }

    /**
     * The return inside the inline forEachIndexed exits this whole function. Fewer than two
     * paragraphs give -1.
     */
    private fun indexOfSecondParagraph(components: List<ArticleComponent>): Int {
        var foundFirstParagraph = false
        components.forEachIndexed { index, component ->
            if (component is Paragraph) {
                if (foundFirstParagraph) {
                    return index  // Return the index of the second paragraph
                }
                foundFirstParagraph = true
            }
        }
        return -1
    }

    /**
     * Scans top-level components plus the direct children of each InsetComponent, one level only,
     * and top-level pictures come first. A null picture is skipped, and a null url becomes an
     * empty string.
     */
    private fun collectImages(articleComponents: List<ArticleComponent>): List<Image> {
        return (articleComponents + (articleComponents.filterIsInstance<InsetComponent>()
            .flatMap { it.components }))
            .filterIsInstance<PictureComponent>().mapNotNull { pictureComponent ->
                val picture = pictureComponent.picture ?: return@mapNotNull null
                Image(
                    url = picture.url ?: "",
                    caption = picture.caption,
                    credit = picture.credit
                )
            }
    }

    /**
     * Emits the single getComments response when collected.
     */
    fun loadComments(
        articleId: String,
        limit: Int,
        skip: String?
    ): Flow<GetCommentsResponse> {
        return flow {
            emit(commentsRepository.getComments(articleId, limit, skip))
        }
    }

    /**
     * This flow never emits. A collector sees completion once the post finishes, or the exception
     * if it throws.
     */
    fun postComment(
        articleId: String,
        text: String
    ): Flow<Unit> {
        return flow {
            commentsRepository.postComment(articleId, text)
        }
    }

    /**
     * Same shape as postComment: there is no emission, and the report runs only on collection.
     */
    fun reportComment(commentId: String, revisionId: String): Flow<Unit> {
        return flow {
            commentsRepository.reportComment(commentId, revisionId)
        }
    }
}
