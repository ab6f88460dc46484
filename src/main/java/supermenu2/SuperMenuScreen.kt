package supermenu2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import error.screen.ErrorScreen
import loading.LoadingIndicator
import theme.superMenuBgColor

/**
 * The top control tabs show in every state. Only the area below them switches between loading,
 * error and the menu list.
 */
@Composable
fun SuperMenuScreen(
    superMenuViewModel: SuperMenuViewModel,
    reloadSuperMenu: () -> Unit,
    router: SuperMenuNavigator
) {

    // The Scaffold padding is applied after the background, so the background colour also fills
    // the padded area.
    Scaffold(
        content = {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    // Use super menu bg color
                    .background(MaterialTheme.colors.superMenuBgColor)
                    .padding(it),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // SuperMenu Tools (Read Later, Customer Service, Feedback, Settings)
                TopControlTabs(
                    onReadLaterListener = { router.openReadLater() },
                    onCustomerServiceListener = { router.openCustomerService() },
                    onFeedbackListener = { router.openFeedback() },
                    onSettingsListener = { router.openSettings() }
                )

                val state by superMenuViewModel.getUiState().collectAsState()

                // Loading
                if (state.isLoading) {
                    // Loading is checked before error, so a state with both flags set shows only
                    // the indicator.
                    LoadingIndicator()
                    // Error
                } else if (state.isError) {
                    // Retry calls reloadSuperMenu rather than the view model, so the caller
                    // decides how the menu reloads.
                    ErrorScreen(
                        onRetryClick = { reloadSuperMenu.invoke() },
                        error = state.error
                    )
                    // Content
                } else {
                    // The listeners give the title before the URL, but openArticle takes the URL
                    // first. The named typeTitle or typeWeb argument separates banner ads from
                    // articles.
                    SuperMenuList(
                        state = state,
                        onMyProfileListener = { router.openProfile() },
                        onLoginListener = { router.openLogin() },
                        onPodcastListener = { router.openPodcast() },
                        onPodcastItemListener = { url, title, detailUrl -> router.openPodcastEpisode(url, title, detailUrl) },
                        onFunListener = { router.openFun() },
                        onChoiceListener = { router.openVideo() },
                        onSectionsListener = { items -> router.openSections(items) },
                        onBannerAdsCellListener = { adsTitle, adsDetailUrl, typeTitle -> router.openArticle(adsDetailUrl, adsTitle, typeTitle = typeTitle) },
                        onArticleListener = { articleTitle, adsDetailUrl, typeWeb -> router.openArticle(adsDetailUrl, articleTitle, typeWeb = typeWeb) },
                        onNewsListener = { router.openNews() },
                        onReginListener = { router.openRegion() },
                        onDigitalNewspaperListener = { router.openDigitalNewspaper() }
                    )
                }
            }
        }
    )
}
