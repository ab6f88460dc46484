/*
 * Renders a collection-style article as one scrolling list, with a cover photo, the article's body
 * components, a paywall slot and share buttons, plus a toolbar whose background darkens once the
 * reader scrolls. The scroll position starts from the given ArticleScrollState and is handed back
 * through onArticleDispose when the screen leaves composition, so it can be restored later. One
 * remembered embed view pool is passed to every body component. The toolbar's share action builds
 * a plain-text send intent from the article's share data, and a scroll-depth listener calls
 * onQualitativeReadAchieved at most once per composition.
 */
package app.collections

import android.content.Intent
import android.view.View
import androidx.compose.animation.animateColorAsState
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.ArticleDetail
import com.dallania.module.network.model.AuthorInfo
import com.dallania.module.network.model.InlineArticleComponent
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.SubHeader
import app.analytics.RegisterPercentageListener
import app.article.components.PayWall
import app.article.components.ShareButton
import app.article.components.ShareType
import app.article2.ArticleScrollState
import app.collections.components.CollectionsComponent
import app.collections.components.CollectionsCoverPhoto
import app.collections.components.InlineArticle
import common.ArticleComponentType
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool

@Composable
fun CollectionsList(
    articleId: String,
    articleDetail: ArticleDetail,
    scrollState: ArticleScrollState,
    view: View?,
    onArticleDispose: (ArticleScrollState) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    shareIntent: (ShareType) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (String) -> Unit,
    openArticleDialog: (String, Int?, Int?, String?, String?, String?) -> Unit,
    threshold: Int,
    onQualitativeReadAchieved: () -> Unit
) {
    // Remembered so that every item in the list shares one pool, and the pool survives
    // recomposition.
    val embedViewPool = remember { MCDPGEmbedViewPool() }
    val context = LocalContext.current
    // The list reopens at the index and offset saved from the previous visit.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = scrollState.firstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset = scrollState.firstVisibleItemScrollOffset
    )

    // Drops the listed types before anything else uses the list, so the cover-photo lookup, the
    // author lookup and the inline-article count all see only the filtered components.
    val components = articleDetail.components
        .filter { component ->
            when (component.componentType) {
                ArticleComponentType.UNKNOWN -> false
                ArticleComponentType.AD -> false
                ArticleComponentType.PUBLISH_INFO -> false
                ArticleComponentType.SHARE_BUTTONS -> false
                ArticleComponentType.TITLE -> false
                ArticleComponentType.TTS -> false
                ArticleComponentType.LIVE_BLOG -> false
                ArticleComponentType.LIVEFEED_MATCHSUMMARY -> false
                else -> true
            }
        }

    // Remembered so the qualitative-read callback stays fired once it has run, even after
    // recomposition.
    var qrTriggered by remember { mutableStateOf(false) }

    var backgroundColor by remember { mutableStateOf(Color.Unspecified) }
    // Animates between transparent-unspecified and the dark colour rather than switching at once.
    val backgroundColorState = animateColorAsState(
        targetValue = backgroundColor,
        label = "animatedToolbar"
    )

    // colorResource can only be read during composition, so the colour is resolved here and
    // captured for use inside the coroutine below.
    val darkBackground = colorResource(id = R.color.collections_dark_bg)

    // The toolbar gets the dark background once the list is scrolled away from the top.
    LaunchedEffect(listState) {
        // The flow emits only when the offset changes, and the index is read at that moment. For
        // example, index 0 with offset 40 gives Unspecified, offset 62 gives the dark colour, and
        // any index above 0 gives dark whatever the offset.
        snapshotFlow { listState.firstVisibleItemScrollOffset }
            .collect {
                backgroundColor = if (listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 61) {
                    darkBackground
                } else {
                    Color.Unspecified
                }
            }
    }

    // The Unit key makes this run once, so onDispose reads the list position only when the screen
    // leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            onArticleDispose(
                ArticleScrollState(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
            )
        }
    }

    // Fires only when the depth is strictly above the threshold. With a threshold of 50, a depth
    // of 50 does nothing and 51 triggers it. The other three values passed to the callback are
    // ignored.
    RegisterPercentageListener(listState) { scrollDepth, _, _, _ ->
        if (scrollDepth > threshold && !qrTriggered) {
            onQualitativeReadAchieved()
            qrTriggered = true
        }
    }

    val horizontalMargin = dimensionResource(id = R.dimen.margin_width)

    // The cover uses the first picture found after filtering. Any later pictures still appear in
    // the body through the else branch below.
    val pictureComponent = components.firstOrNull { it is PictureComponent } as? PictureComponent
    // The first picture is shown as the cover photo, so it is left out of the list itself.
    var pictureComponentShouldBeSkipped = false
    // The author name comes from the first AuthorInfo and is passed to every inline article. It is
    // null when there is no AuthorInfo or it has no author name.
    val authorInfoComponent = components.firstOrNull { it is AuthorInfo } as? AuthorInfo
    val authorName: String? = authorInfoComponent?.author?.name

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.collections_dark_bg)),
        state = listState,
        contentPadding = PaddingValues(horizontal = horizontalMargin)
    ) {
        if (pictureComponent != null) {
            // No cover item is emitted when the first picture has no url.
            val pictureUrl = pictureComponent.picture?.url
            if (pictureUrl != null) {
                item {
                    CollectionsCoverPhoto(pictureUrl, articleDetail.intro, articleDetail.title)
                }
            }
        }
        components.forEach { component ->
            when {
                // An inset becomes its own items, framed by an empty item before and after it. The
                // first 16dp padding insets the coloured box, and the second pads its content
                // inside the box.
                component is InsetComponent -> {
                    item { }
                    // LazyColumn requires unique item keys, so sub-components with a repeated id
                    // are dropped, keeping only the first of each.
                    val distinctComponents = component.components.distinctBy { it.id }
                    distinctComponents.forEach { insetComponent ->
                        item(key = insetComponent.id, contentType = insetComponent.componentType) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .background(colorResource(id = R.color.collections_inset_bg_color))
                                    .padding(horizontal = 16.dp)
                            ) {
                                // Every sub-component except a SubHeader gets true as the last
                                // argument.
                                CollectionsComponent(
                                    insetComponent,
                                    onLinkClicked,
                                    navigateToImageGallery,
                                    embedViewPool,
                                    insetComponent !is SubHeader
                                )
                            }
                        }
                    }
                    item { }
                }
                // Matches only the first picture, and emits no item because that picture is the
                // cover. Once the flag is set, later pictures fall through to the else branch.
                component is PictureComponent && !pictureComponentShouldBeSkipped -> {
                    pictureComponentShouldBeSkipped = true
                }
                component is InlineArticleComponent -> {
                    item {
                        // Counted over the filtered components when the item composes, and given
                        // to each inline article as the total.
                        val totalInlineArticles = components.count { it is InlineArticleComponent }
                        InlineArticle(
                            component,
                            totalInlineArticles,
                            authorName,
                            onLinkClicked,
                            navigateToImageGallery,
                            embedViewPool,
                            openArticleDialog
                        )
                    }
                }
                else -> {
                    item {
                        CollectionsComponent(
                            component,
                            onLinkClicked,
                            navigateToImageGallery,
                            embedViewPool,
                            component !is SubHeader
                        )
                    }
                }
            }
        }
        // The paywall item is always present, but it draws nothing when no view is supplied.
        item(contentType = "paywall") {
            if (view != null) {
                PayWall(view)
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        item {
            // The share row, with its 32dp and 64dp spacing, appears only when the article has
            // share data.
            if (articleDetail.share != null) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(32.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        ShareButton(ShareType.FACEBOOK, shareIntent)
                        ShareButton(ShareType.X, shareIntent)
                        ShareButton(ShareType.WHATSAPP, shareIntent)
                    }
                    Spacer(modifier = Modifier.height(64.dp))
                }
            }
        }
    }

    // Composed after the list, and passed the animated colour, the read-later toggle for this
    // article id and the share action.
    CollectionsToolbar(
        backgroundColorState.value,
        { toggleReadLaterState(articleId) },
        {
            val shareTitle = articleDetail.title
            // Text and url are joined by a blank line, and a missing part becomes empty. For
            // example, text "A" with no url gives "A\n\n".
            val shareText = articleDetail.share?.content?.text.orEmpty() + "\n\n" + articleDetail.share?.content?.url.orEmpty()
            val shareIntentCreated = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TITLE, shareTitle)
                putExtra(Intent.EXTRA_TEXT, shareText)
                type = "text/plain"
            }
            // A chooser is started so the user picks the target app, with the article title as the
            // chooser heading.
            context.startActivity(
                Intent.createChooser(
                    shareIntentCreated,
                    shareTitle
                )
            )
        },
        articleDetail.hasPaywall ?: false,
        {
            IconButton(onClick = onBackButtonClicked) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        }
    )
}
