/*
 * Renders an article as one lazily scrolled column: an optional sticky note header, the article's
 * components, then paywall, comments, disclaimer, share buttons, a recommendation trigger, the top
 * ad, the cross-promotion teasers and the bottom ad, in that order. The list state starts from the
 * ArticleScrollState passed in, and the last position is handed back through onArticleDispose when
 * the composable leaves, so a caller can restore it. Analytics go out through
 * onArticleAnalyticsAction, both for each viewed item and each time the end of the list comes into
 * view. Cross-promotion data is pushed into the RecommendationViewModel once and read back from
 * its UiState to build the teaser items.
 */
package app.article.components

import android.content.Context
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.SubHeader
import app.analytics.ArticleAnalyticsAction
import app.analytics.Analytics2
import app.analytics.RegisterPercentageListener
import app.article.ArticleHeaderStyle
import app.article.ArticleNote
import common.ArticleComponentType
import app.article2.ArticleScrollState
import app.article2.CommentsState
import app.article.components.CrossPromoItem
import selritia.SelriTiaTimeline
import or.ArticleTapEvent
import app.teasers.ad.AdItem
import app.uam.UamMediaResources
import app.evtavio.showEvtavioDisclaimer
import app.article.comments.Comments as CommentsSection
import recommendation.RecommendationViewModel
import recommendation.RecommendationTrigger
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ComponentsList(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ArticleScrollState,
    view: View?,
    isPaywalled: Boolean,
    isLoggedIn: Boolean,
    userName: String?,
    commentsState: CommentsState?,
    onCrossPromoItemTap: (ArticleTapEvent) -> Unit,
    onArticleDispose: (ArticleScrollState) -> Unit,
    onArticleAnalyticsAction: (ArticleAnalyticsAction) -> Unit,
    loadMoreComments: (String?, Int?, String?) -> Unit,
    postComment: (String, String) -> Unit,
    reportComment: (String, String) -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    adContext: Context,
    shareIntent: (ShareType) -> Unit,
    recommendationViewModel: RecommendationViewModel = viewModel()
) {
    // Created once and shared by every ComponentView call below, so all embeds in this article
    // draw from the same pool.
    val embedViewPool = remember { MCDPGEmbedViewPool() }
    // Starts at the saved index and offset, so reopening an article returns to where the reader
    // left off.
    val lazyListState = rememberLazyListState(
        scrollState.firstVisibleItemIndex,
        scrollState.firstVisibleItemScrollOffset
    )
    // derivedStateOf makes readers recompose only when the true/false result flips, not on every
    // scroll frame.
    val isLastItemVisible by remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val totalItemsCount = layoutInfo.totalItemsCount
            // With 12 items and index 11 as the last visible one, 11 + 1 == 12 gives true; an
            // empty list gives 0 + 1 == 0, which is false.
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
            (lastVisibleItem?.index ?: 0) + 1 == totalItemsCount
        }
    }
    // These remember blocks have no keys, so their values are taken from the first articleDetail
    // and kept across recompositions.
    val topAd = remember { articleDetail.topAd }
    val bottomAd = remember { articleDetail.bottomAd }
    val crossPromotionAd = remember { articleDetail.crossPromotionAd }
    val crossPromotions = remember { articleDetail.crossPromotions }
    val isEvtavio = remember { articleDetail.isEvtavio == true }
    // Only true for an evtavio article with a non-blank author and no uamMedia, so it never
    // overlaps with showUamMedia.
    val showUamHeader = remember {
        isEvtavio && !articleDetail.author.isNullOrBlank() && articleDetail.uamMedia == null
    }
    val showUamMedia = remember { articleDetail.uamMedia != null }
    // Unlike the remembered values above, this filter runs again on every recomposition.
    val displayedComponents = articleDetail.components.filter { it.componentType != ArticleComponentType.UNKNOWN }
    val showComments = remember { articleDetail.commentsInfo?.isEnabled == true }

    // Reading the collected value makes this composable recompose whenever the view model
    // publishes a new UiState.
    val crossPromotionState = recommendationViewModel.UiState.collectAsState().value

    RegisterPercentageListener(lazyListState) { scrollDepth, visibleTime, index, itemType ->
        // A sticky header shifts the component index by one
        val componentIndex = if (showUamHeader || showUamMedia) index - 1 else index
        // getOrNull gives null when the shifted index is -1 (the header itself) or past the end,
        // and the report then falls back to itemType.
        val component = displayedComponents.getOrNull(componentIndex)
        val componentName = component?.analyticsName
        // The position sent is index + 1, so the first list item is reported as 1.
        onArticleAnalyticsAction(
            ArticleAnalyticsAction.ComponentViewed(
                scrollDepth,
                componentName ?: itemType,
                index + 1,
                componentName,
                visibleTime
            )
        )
    }

    // Keyed on Unit, so the cross promotions are handed to the view model only on first
    // composition.
    LaunchedEffect(Unit) {
        recommendationViewModel.setCrossPromotion(crossPromotions, crossPromotionAd)
    }

    LaunchedEffect(lazyListState) {
        snapshotFlow {
            isLastItemVisible
        }.distinctUntilChanged().onEach { lastItemVisible ->
            if (lastItemVisible) {
                onArticleAnalyticsAction(ArticleAnalyticsAction.Impression)
            }
        }.launchIn(this)
    }

    // Reads the list position at disposal time, which is the last position the reader scrolled to.
    DisposableEffect(Unit) {
        onDispose {
            onArticleDispose(
                ArticleScrollState(
                    lazyListState.firstVisibleItemIndex,
                    lazyListState.firstVisibleItemScrollOffset
                )
            )
        }
    }

    val marginWidth = dimensionResource(R.dimen.margin_width)
    LazyColumn(
        Modifier.fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = marginWidth)
    ) {
        // showUamMedia is checked first; when neither flag is set, no header is added and
        // component indices start at 0.
        when {
            showUamMedia -> stickyHeader {
                val uamResources = UamMediaResources.resourcesFor(articleDetail.uamMedia?.name)
                val nameRes = uamResources?.second
                ArticleNote(
                    ArticleHeaderStyle.UamHeaderStyle,
                    stringResource(R.string.uam_intro),
                    nameRes?.let { stringResource(it) } ?: "",
                    null,
                    stringResource(R.string.uam_note),
                    uamResources?.first
                )
            }
            showUamHeader -> stickyHeader {
                ArticleNote(
                    ArticleHeaderStyle.EvtavioHeaderStyle,
                    stringResource(R.string.article_detail_evtavio_offered_by),
                    articleDetail.author ?: "",
                    stringResource(R.string.article_detail_evtavio_advertisement),
                    stringResource(R.string.article_detail_evtavio_popup_disclaimer_body),
                    null
                )
            }
        }
        for (componentIndex in displayedComponents.indices) {
            val component = displayedComponents[componentIndex]
            when {
                component is SelriTia -> {
                    // This item has no key, so Compose tracks it by position only.
                    item(contentType = component.componentType.value) {
                        SelriTiaTimeline(component) { moment ->
                            ComponentView(
                                moment,
                                isEvtavio,
                                articleDetail.uamMedia,
                                articleDetail.source,
                                articleDetail.author,
                                isPaywalled,
                                navigateToImageGallery,
                                onLinkClicked,
                                adContext,
                                shareIntent,
                                onTtsFeedbackClicked,
                                embedViewPool
                            )
                        }
                    }
                }

                component is InsetComponent -> {
                    val insetComponent = component as InsetComponent
                    // distinctBy keeps the first item for each uniqueId, because a LazyColumn
                    // rejects two items with the same key.
                    val uniqueInsetComponents =
                        insetComponent.items.distinctBy { it.uniqueId }
                    uniqueInsetComponents.forEachIndexed { index, insetItem ->
                        item(key = insetItem.uniqueId, contentType = insetItem.componentType.value) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .insetBackground(index == 0, index == uniqueInsetComponents.size - 1)
                            ) {
                                ComponentView(
                                    insetItem,
                                    isEvtavio,
                                    articleDetail.uamMedia,
                                    articleDetail.source,
                                    articleDetail.author,
                                    isPaywalled,
                                    navigateToImageGallery,
                                    onLinkClicked,
                                    adContext,
                                    shareIntent,
                                    onTtsFeedbackClicked,
                                    embedViewPool
                                )
                            }
                        }
                    }
                }

                else -> item(key = component.uniqueId, contentType = component.componentType.value) {
                    ComponentView(
                        component,
                        isEvtavio,
                        articleDetail.uamMedia,
                        articleDetail.source,
                        articleDetail.author,
                        isPaywalled,
                        navigateToImageGallery,
                        onLinkClicked,
                        adContext,
                        shareIntent,
                        onTtsFeedbackClicked,
                        embedViewPool
                    )
                    // Every component except a SubHeader is followed by a 10 dp gap.
                    if (component !is SubHeader) {
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }
        // The item is always added but stays empty when no paywall view is given.
        item(contentType = "paywall") {
            if (view != null) {
                PayWall(view)
                Spacer(Modifier.height(10.dp))
            }
        }

        if (showComments) {
            item(contentType = "comments") {
                if (commentsState == null) {
                    // Comments not loaded yet
                    LaunchedEffect(articleId) {
                        loadMoreComments(articleId, 3, null)
                    }
                } else {
                    Row(Modifier.padding(horizontal = 10.dp)) {
                        CommentsSection(
                            articleId,
                            isLoggedIn,
                            userName,
                            commentsState.totalComments,
                            commentsState.nextCursor,
                            commentsState.hasMore,
                            commentsState.comments,
                            loadMoreComments,
                            postComment,
                            reportComment,
                            navigateToLoginScreen
                        )
                    }
                }
            }
        }

        // Shown for evtavio articles and for any article with uamMedia.
        if (isEvtavio || showUamMedia) {
            // The disclaimer uses the UAM wording whenever uamMedia is set, even on an
            // evtavio.
            item(contentType = "evtavioDisclaimer") {
                showEvtavioDisclaimer(
                    articleDetail.author,
                    if (articleDetail.uamMedia != null) DisclaimerType.UAM else DisclaimerType.Evtavio,
                    onLinkClicked
                )
            }
        }
        item(contentType = "share") {
            // The item is always there, but buttons and spacing appear only when the article has a
            // share URL.
            if (articleDetail.shareUrl != null) {
                ShareButtons(shareIntent)
                Spacer(Modifier.height(10.dp))
            }
        }
        item {
            RecommendationTrigger {
                // Requests recommendations for this article's id and category, and the result
                // arrives through the UiState read above.
                recommendationViewModel.loadRecommendation(articleId, articleDetail.category)
            }
        }

        topAd?.let { ad ->
            item(contentType = "ad") {
                // The third argument is the ad's hashCode, so two equal ad objects pass the same
                // value.
                AdItem(adContext, ad.adMap, ad.hashCode())
            }
        }

        // Read from the collected state, so the teaser items change whenever UiState does.
        val crossPromos = crossPromotionState.flattenCrossPromo
        itemsIndexed(
            crossPromos,
            contentType = { _, crossPromo -> "crossPromotion_" + crossPromo.id }
        ) { index, crossPromo ->
            CrossPromoItem(
                index,
                crossPromo,
                { attr ->
                    onCrossPromoItemTap(attr.copy(trackingId = crossPromotionState.trackingId))
                    // Logged after the tap callback, with an empty parameter map.
                    Analytics2.logEvent("crosspromotion_teaser_click", HashMap())
                },
                adContext
            )
        }

        // The bottom ad, when present, is always the last item in the list.
        bottomAd?.let { ad ->
            item(contentType = "ad") {
                AdItem(adContext, ad.adMap, ad.hashCode())
            }
        }
    }
}
