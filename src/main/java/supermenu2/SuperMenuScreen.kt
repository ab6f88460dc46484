/*
 * Renders the super menu inside a Scaffold. A column with the menu background holds the top tool
 * tabs, followed by one body chosen from the view model's UI state. Loading is checked before
 * error, and error before content, so a state with both flags set shows only the loading
 * indicator. Every tap goes to the navigator, except the error screen's retry, which calls
 * onRefresh and leaves the reload to the caller.
 */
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
import loading.screen.LoadingScreen as LoadingIndicator
import com.pritefen.compose.superMenuBgColor

/**
 * Nothing here starts a load; only onRefresh, passed to the error screen, asks the caller to
 * reload.
 */
@Composable
fun SuperMenuScreen(
    viewModel: SuperMenuViewModel,
    onRefresh: () -> Unit,
    navigator: SuperMenuNavigator
) {

    // The Scaffold's content padding arrives as it and is applied after the background, so the
    // color also fills the padded area.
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
                    navigateToReadLater = { navigator.openReadLater() },
                    navigateToCustomerServiceScreen = { navigator.openCustomerService() },
                    navigateToFeedbackScreen = { navigator.openFeedback() },
                    navigateToSettingsScreen = { navigator.openSettings() }
                )

                // Each new emission recomposes the branch below, while the tabs above do not read
                // this state and show in every branch.
                val state by viewModel.uiState.collectAsState()

                // Loading
                if (state.isLoading) {
                    LoadingIndicator()
                    // Error
                } else if (state.isError) {
                    // Retry only invokes onRefresh, so this view stays until the view model emits
                    // a state that is no longer in error.
                    ErrorScreen(
                        onButtonTap = { onRefresh.invoke() },
                        errorKind = state.error
                    )
                    // Content
                } else {
                    // Both article routes call openArticle with the URL before the title, the
                    // reverse of the lambda order; the third value becomes isNew for promotions
                    // and highlighted for news.
                    SuperMenuList(
                        uiState = state,
                        navigateToUserProfile = { navigator.openProfile() },
                        navigateToLoginScreen = { navigator.openLogin() },
                        navigateToPodcastScreen = { navigator.openPodcast() },
                        navigateToPodcastEpisode = { url, title, detailUrl -> navigator.openPodcastEpisode(url, title, detailUrl) },
                        navigateToFunScreen = { navigator.openFun() },
                        navigateToVideoScreen = { navigator.openVideo() },
                        navigateToSectionsList = { items -> navigator.openSections(items) },
                        navigateToPromotionBlock = { adsTitle, adsDetailUrl, typeTitle -> navigator.openArticle(adsDetailUrl, adsTitle, isNew = typeTitle) },
                        navigateToNewsSection = { articleTitle, adsDetailUrl, typeWeb -> navigator.openArticle(adsDetailUrl, articleTitle, highlighted = typeWeb) },
                        navigateToTheNewsWorld = { navigator.openNews() },
                        navigateToTheRegionWorld = { navigator.openRegion() },
                        navigateToDigitalNewspaper = { navigator.openDigitalNewspaper() }
                    )
                }
            }
        }
    )
}
