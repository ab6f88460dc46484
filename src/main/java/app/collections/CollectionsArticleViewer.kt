/*
 * Shows one article from a collection. CollectionsArticleViewerScreen reads the view state and
 * shows an error screen, a loading template or the loaded ArticleDetail, which it passes to
 * CollectionsViewer. CollectionsViewer drops the component types it does not render. It then lays
 * out a header, the remaining components and an optional share row in a LazyColumn, with a toolbar
 * drawn over the list. Scroll position comes in through ArticleScrollState to seed the list and
 * goes back out through onArticleDispose when the viewer leaves composition.
 * CollectionsViewerHeader draws the issue badge and the summary sentence at the top of the list.
 */
package app.collections

import android.content.Intent
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.ArticleAnalyticsAction
import app.article.components.ArticleLoadingTemplate
import app.article.components.ComponentView
import app.article.components.insetBackground
import app.article.components.ShareButton
import app.article.components.ShareType
import app.article2.ArticleScrollState
import app.article2.ArticleViewState
import app.collections.components.formatDate
import app.fonts.collectionsIndexFont
import common.ArticleComponentType
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.InsetComponent
import com.pritefen.extension2.tabletHorizontalPadding
import be.pellatix.android.news.mobile7sur7.R
import error.screen.ErrorScreen
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import or.ArticleTapEvent

/**
 * Picks what to draw from articleViewState and passes every callback and collection field through
 * to CollectionsViewer unchanged. The when branches are checked in order, so the first matching
 * state wins.
 */
@Composable
fun CollectionsArticleViewerScreen(
    articleId: String,
    articleViewState: ArticleViewState,
    onArticleDispose: (ArticleScrollState) -> Unit,
    refreshData: () -> Unit,
    onArticleAnalyticsAction: (ArticleAnalyticsAction) -> Unit,
    onArticleTap: (ArticleTapEvent) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (url: String) -> Unit,
    shareIntent: (ShareType) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (articleId: String) -> Unit,
    publication: String?,
    publishDate: String?,
    issueNumber: Int?,
    articleCount: Int?,
    author: String?,
) {
    Box {
        when {
            // The error check comes first, so an error replaces the article even when an
            // articleDetail was already loaded.
            articleViewState.isError -> ErrorScreen(
                modifier = Modifier.tabletHorizontalPadding(),
                onButtonTap = refreshData,
                errorKind = articleViewState.error,
            )
            // The loading template appears only when there is no detail yet. During a reload with
            // an existing detail, the else branch keeps showing the previous content.
            articleViewState.isLoading && articleViewState.articleDetail == null ->
                ArticleLoadingTemplate(
                    modifier = Modifier.tabletHorizontalPadding(),
                )
            else -> {
                // If the state is neither error nor loading-without-data but articleDetail is
                // still null, this let is skipped and the Box stays empty.
                articleViewState.articleDetail?.let {
                    CollectionsViewer(
                        articleId = articleId,
                        articleDetail = it,
                        scrollState = articleViewState.scrollState,
                        view = articleViewState.inlinePayWall,
                        onArticleDispose = onArticleDispose,
                        onArticleAnalyticsAction = onArticleAnalyticsAction,
                        onCrossPromoItemTap = onArticleTap,
                        navigateToImageGallery = navigateToImageGallery,
                        onLinkClicked = onLinkClicked,
                        shareIntent = shareIntent,
                        onBackButtonClicked = onBackButtonClicked,
                        toggleReadLaterState = toggleReadLaterState,
                        publication = publication,
                        publishDate = publishDate,
                        issueNumber = issueNumber,
                        articleCount = articleCount,
                        author = author
                    )
                }
            }
        }
    }
}

/**
 * Renders a loaded ArticleDetail as a single scrolling list and places the toolbar on top of it.
 * Because it is called inside the screen's Box, the list and the toolbar stack in the same parent.
 * isPaywalled is passed as false to every component.
 */
@Composable
fun CollectionsViewer(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ArticleScrollState,
    view: View?,
    onCrossPromoItemTap: (ArticleTapEvent) -> Unit,
    onArticleDispose: (ArticleScrollState) -> Unit,
    onArticleAnalyticsAction: (ArticleAnalyticsAction) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (url: String) -> Unit,
    shareIntent: (ShareType) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (articleId: String) -> Unit,
    publication: String?,
    publishDate: String?,
    issueNumber: Int?,
    articleCount: Int?,
    author: String?
) {
    val context = LocalContext.current
    // The saved index and offset are used only as initial values. rememberLazyListState is
    // saveable, so a later change to scrollState does not move a list that already exists.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = scrollState.firstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset = scrollState.firstVisibleItemScrollOffset,
    )
    // The pool is remembered so embed views outlive recompositions. Every ComponentView below,
    // inside or outside an inset, shares this one instance.
    val articlePool = remember { MCDPGEmbedViewPool() }

    // Removes component types this viewer does not show, such as ads, publish info, share buttons,
    // TTS and live content. The filter is not remembered, so it runs again on every recomposition
    // of this function.
    val article =
        articleDetail.components.filterNot {
            it.componentType == ArticleComponentType.UNKNOWN ||
                it.componentType == ArticleComponentType.AD ||
                it.componentType == ArticleComponentType.PUBLISH_INFO ||
                it.componentType == ArticleComponentType.SHARE_BUTTONS ||
                it.componentType == ArticleComponentType.TTS ||
                it.componentType == ArticleComponentType.LIVE_BLOG ||
                it.componentType == ArticleComponentType.LIVEFEED_MATCHSUMMARY
        }

    // Keyed on Unit, so the effect is set up once when the viewer enters composition. onDispose
    // reads listState only when the viewer leaves, so it reports the final scroll position rather
    // than the initial one.
    DisposableEffect(Unit) {
        onDispose {
            onArticleDispose(
                ArticleScrollState(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset,
                ),
            )
        }
    }

    // Used as contentPadding, so every item, including the dark share row, is inset by this margin
    // on both sides.
    val horizontalMargin: Dp = dimensionResource(id = R.dimen.margin_width)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.primaryBackgroundColor)),
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalMargin),
    ) {
        // The first item is unkeyed and holds the header plus the line naming the original
        // publication.
        item {
            CollectionsViewerHeader(issueNumber, articleCount, author)
            Text(
                buildAnnotatedString {
                    // The sentence is built as intro text followed by the bold publication. When
                    // publishDate is present, the "on" text and the bold formatted date are added;
                    // when it is null, the sentence ends after the publication.
                    append(stringResource(R.string.collections_orignial_pub_date_intro))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(publication)
                    }
                    if (publishDate != null) {
                        append(stringResource(R.string.collections_orignial_pub_date_on))
                        withStyle(
                            style = SpanStyle(fontWeight = FontWeight.Bold),
                        ) { append(formatDate(publishDate)) }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 16.dp),
                color = colorResource(
                    id = R.color.collections_inlinearticle_image_caption,
                ),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )
        }
        // Each surviving component becomes one list item, except inset components, which are
        // flattened so each child gets its own item.
        article.forEach { articleComponent ->
            if (articleComponent is InsetComponent) {
                // distinctBy keeps only the first child for each uniqueId, because LazyColumn
                // throws when two items share a key. The position index still drives the first and
                // last styling.
                articleComponent.components.distinctBy { it.uniqueId }
                    .forEachIndexed { index, component ->
                        item(
                            key = component.uniqueId,
                            contentType = component.componentType.value,
                        ) {
                            // insetBackground gets the child's position so the inset can style its
                            // top and bottom edges. For an inset with three children, index 0 gets
                            // isFirst true and index 2 gets isLast, since the size is 3.
                            Box(
                                modifier = Modifier.fillMaxWidth().insetBackground(
                                    isFirst = index == 0,
                                    isLast = index == articleComponent.components.size - 1,
                                )
                            ) {
                                // isEvtavio is true only when the detail's flag is exactly true;
                                // null counts as false. TTS feedback is a no-op here.
                                ComponentView(
                                    component = component,
                                    isEvtavio = articleDetail.isEvtavio == true,
                                    uamMedia = articleDetail.uamMedia,
                                    source = articleDetail.source,
                                    author = articleDetail.author,
                                    isPaywalled = false,
                                    navigateToImageGallery = navigateToImageGallery,
                                    onLinkClicked = onLinkClicked,
                                    adContext = context,
                                    shareIntent = shareIntent,
                                    onTtsFeedbackClicked = {},
                                    embedViewPool = articlePool,
                                )
                            }
                        }
                    }
            } else {
                // A non-inset component becomes one item keyed by its uniqueId. contentType lets
                // the lazy list reuse compositions between components of the same type.
                item(
                    key = articleComponent.uniqueId,
                    contentType = articleComponent.componentType.value,
                ) {
                    ComponentView(
                        component = articleComponent,
                        isEvtavio = articleDetail.isEvtavio == true,
                        uamMedia = articleDetail.uamMedia,
                        source = articleDetail.source,
                        author = articleDetail.author,
                        isPaywalled = false,
                        navigateToImageGallery = navigateToImageGallery,
                        onLinkClicked = onLinkClicked,
                        adContext = context,
                        shareIntent = shareIntent,
                        onTtsFeedbackClicked = {},
                        embedViewPool = articlePool,
                    )
                }
            }
        }
        // This trailing item is always emitted but draws nothing when the detail has no share
        // data.
        item {
            if (articleDetail.share != null) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.collections_dark_bg)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(32.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Each button passes its own ShareType to the same shareIntent callback,
                        // so the caller decides how each network is handled.
                        ShareButton(type = ShareType.FACEBOOK, onClick = shareIntent)
                        ShareButton(type = ShareType.X, onClick = shareIntent)
                        ShareButton(type = ShareType.WHATSAPP, onClick = shareIntent)
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
    // The toolbar is emitted after the LazyColumn in the same parent, so it is drawn over the top
    // of the list. The Read later action forwards this screen's articleId, not an id read from
    // articleDetail.
    CollectionsToolbar(
        backgroundColor = colorResource(id = R.color.collections_dark_bg),
        onReadLaterClicked = {
            toggleReadLaterState(articleId)
        },
        onShareClicked = {
            val title = articleDetail.title
            val text = "${articleDetail.share?.content?.text.orEmpty()}\n\n${articleDetail.share?.content?.url.orEmpty()}"

            context.startActivity(
                Intent.createChooser(
                    Intent().apply {
                        // A plain-text send intent wrapped in a chooser. The same title is used
                        // for EXTRA_TITLE and as the chooser's title. EXTRA_TEXT is the share
                        // text, a blank line, then the share url, with missing parts replaced by
                        // empty strings: text T and url U give "T\n\nU", and with both missing
                        // only the two newlines remain.
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TITLE, title)
                        putExtra(Intent.EXTRA_TEXT, text)
                        type = "text/plain"
                    },
                    title,
                ),
            )
        },
        isPremium = articleDetail.hasPaywall ?: false,
        navigationIcon = {
            IconButton(onClick = onBackButtonClicked) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        48,
    )
}

/**
 * Draws the top block: a dark panel holding a circular issue badge and a summary sentence,
 * followed by an arrow image below the panel.
 */
@Composable
fun CollectionsViewerHeader(issueNumber: Int?, articleCount: Int?, author: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding comes after the background, so the dark fill covers the 30dp padding as well
        // as the content.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.collections_dark_bg))
                .padding(30.dp),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // clip comes before background, so the badge colour is painted only inside the 72dp
            // circle. The centred arrangement keeps the number in the middle of the circle.
            Column(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colorResource(id = R.color.collections_inlinearticle_index_bg_color))
                    .size(72.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = issueNumber.toString(),
                    color = colorResource(id = nl.garnolin.mcdpg.amalia.assets.R.color.white),
                    fontSize = 40.sp,
                    fontFamily = FontFamily(collectionsIndexFont()),
                    lineHeight = 48.sp,
                )
            }
            // The sentence is assembled from fixed strings with bold pieces in between: the
            // article label, the issue number, the part-of-collection text, the formatted article
            // count, the composed-by text and the author. For example, articleCount 12 formats the
            // x_articles string with "12", while a null count formats it with an empty string.
            Text(
                buildAnnotatedString {
                    append(stringResource(R.string.collections_inline_article_article))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("$issueNumber")
                    }
                    append(stringResource(R.string.collections_inline_article_part_of_collection))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(
                            stringResource(
                                R.string.collections_inline_article_x_articles,
                                articleCount?.toString() ?: "",
                            ),
                        )
                    }
                    append(stringResource(R.string.collections_inline_article_composed_by))
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("$author")
                    }
                },
                color = colorResource(id = nl.garnolin.mcdpg.amalia.assets.R.color.white),
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )
        }
        // The arrow is tinted with the same dark colour as the panel above it, so it reads as part
        // of that block.
        Image(
            painter = painterResource(R.drawable.collections_arrow),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.collections_dark_bg)),
        )
    }
}
