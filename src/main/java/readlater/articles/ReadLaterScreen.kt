/*
 * Shows the read-later article list. On first composition it records a page view and asks the view
 * model to load articles. It then renders the view model's state and sends taps and dismissals
 * back to the view model, and login requests to the authentication service.
 */
package readlater.articles

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.Analytics2
import app.authentication.AuthenticationService
import or.ArticleTapEvent

@Composable
fun ReadLaterScreen(
    viewModel: ReadLaterViewModel = viewModel(),
    onItemTap: (ArticleTapEvent, List<String>) -> Unit,
) {
    val screenContext = LocalContext.current
    // Keyed on Unit, so the page view is tracked once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        trackScreenView(context = screenContext)
    }

    LaunchedEffect(Unit) {
        viewModel.loadReadLaterArticles()
    }
    val context = LocalContext.current

    // collectAsState makes the list recompose each time the view model emits a new state.
    readLaterComposeList(
        readLaterState = viewModel.state.collectAsState().value,
        onErrorActionTap = NoOpAction,
        onItemTap = { navAttr ->
            navAttr.articleId?.let {
                viewModel.markArticleAsRead(it)
            }

            val articleIds: List<String> = viewModel.getArticleIds()
            onItemTap(navAttr, articleIds)
        },
        onItemDismissed = {
            viewModel.removeArticleFromReadLater(it)
        },
        onLoginButtonTap = {
            AuthenticationService.startLoginActivity(context)
        },
    )
}

private fun trackScreenView(context: Context) {
    Analytics2.trackPage(
        pageAttributeMap = mapOf(
            "page_type" to "overview",
            "page_screen_name" to "list Mijn lijst Artikelen",
            "page_navpath" to "|Mijn lijst|",
            "page_world_identifier" to "super_menu",
            "page_category" to "",
        ),
        context,
    )
}
