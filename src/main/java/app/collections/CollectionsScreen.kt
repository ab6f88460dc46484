/*
 * Shows one collection screen chosen from ArticleViewState: an error screen with a retry action, a
 * loading placeholder, or the list of collection content. All callbacks are passed down unchanged
 * to the child that uses them, so this composable holds no state of its own.
 */
package app.collections

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.article.components.ArticleLoadingTemplate
import app.article.components.ShareType
import app.article2.ArticleScrollState
import app.article2.ArticleViewState
import com.pritefen.extension2.tabletHorizontalPadding
import error.screen.ErrorScreen

@Composable
fun CollectionsScreen(
    articleId: String,
    state: ArticleViewState,
    onArticleDispose: (scrollState: ArticleScrollState) -> Unit,
    refreshData: () -> Unit,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    shareIntent: (ShareType) -> Unit,
    onBackButtonClicked: () -> Unit,
    toggleReadLaterState: (String) -> Unit,
    openArticleDialog: (
        url: String,
        index: Int?,
        plateIndex: Int?,
        plateTitle: String?,
        publicationDate: String?,
        author: String?,
    ) -> Unit,
    position: Int,
    onQualitativeReadAchieved: () -> Unit,
) {
    // If there is no error, nothing is loading and articleDetail is null, none of the branches
    // match and the Box is drawn empty.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The error check comes first, so an error hides the content even when articleDetail is
        // already present; the retry button calls refreshData.
        if (state.isError) {
            ErrorScreen(
                modifier = Modifier.tabletHorizontalPadding(),
                onButtonTap = refreshData,
                errorKind = state.error,
            )
        } else if (state.isLoading && state.articleDetail == null) {
            // The placeholder appears only when nothing has loaded yet; during a reload that
            // already has articleDetail, the list stays on screen.
            ArticleLoadingTemplate(Modifier.tabletHorizontalPadding())
        } else state.articleDetail?.let {
            // The arguments are passed by position, so their order must match the parameters of
            // CollectionsList.
            CollectionsList(
                articleId,
                it,
                state.scrollState,
                state.inlinePayWall,
                onArticleDispose,
                navigateToImageGallery,
                onLinkClicked,
                shareIntent,
                onBackButtonClicked,
                toggleReadLaterState,
                openArticleDialog,
                position,
                onQualitativeReadAchieved
            )
        }
    }
}
