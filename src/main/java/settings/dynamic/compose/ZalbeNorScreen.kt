/*
 * Renders a page from ZalbeNorState with a brand-coloured top bar, then an error screen, a loader
 * or the list, and, for logout, a confirmation dialog drawn over everything. The list is a
 * LazyColumn made of optional parts: the user name, a header per titled section and one row per
 * link, each added as its own item. Every action goes out through the callbacks. The only state
 * the screen keeps itself is whether the logout dialog is open.
 */
package settings.dynamic.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.Divider
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import error.screen.ErrorScreen
import loading.screen.LoadingScreen

/**
 * A user-environment or customer-service page: a bar with the page's title and a back arrow, the
 * logged-in user's name, the served groups of links and, where a logout handler is given, a logout
 * row that asks for confirmation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZalbeNorScreen(
    uiState: ZalbeNorState,
    onItemSelected: (link: String, linkName: String) -> Unit,
    onBackButtonClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onLogoutButtonClicked: (() -> Unit)?,
) {
    // remember keeps this across recompositions but not across configuration changes, so an open
    // dialog closes on rotation.
    var askLogout by remember { mutableStateOf(false) }
    // Fills the screen so the background colour also covers the space below a short list.
    Column(Modifier.fillMaxSize().background(colorResource(R.color.primaryBackgroundColor))) {
        // The bar shows in the error and loading states as well, so back always works. A missing
        // content title shows an empty title.
        TopAppBar(
            title = { Text(uiState.content?.title.orEmpty(), color = colorResource(R.color.primaryTextColorOnBrandColor)) },
            navigationIcon = { IconButton(onClick = onBackButtonClicked, content = ZalbeNorComposables.backArrowIconLambda) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = colorResource(R.color.brandColor)),
        )
        // The order matters: an error wins over loading, so a state with both set shows the error
        // screen.
        when {
            // Retry only calls back to the caller, which has to produce a new state.
            uiState.error != null -> ErrorScreen(onButtonTap = onRetryClicked, errorKind = uiState.error)
            uiState.isLoading -> LoadingScreen()
            else -> LazyColumn {
                // With no user name there is no row, and the first section header comes first.
                uiState.userName?.let { name ->
                    item { Text(name, Modifier.padding(16.dp), fontSize = 18.sp) }
                }
                // Null content or no sections leaves the list with at most the name and logout
                // rows.
                uiState.content?.sections.orEmpty().forEach { section ->
                    section.title?.let { title ->
                        item { Text(title.uppercase(), Modifier.padding(start = 16.dp, top = 20.dp, bottom = 8.dp), fontSize = 14.sp) }
                    }
                    // Each link is a single item holding its text and its divider, so the divider
                    // scrolls with its row.
                    section.links.forEach { link ->
                        item {
                            // clickable comes before padding in the chain, so the tap area covers
                            // the full width including the padding.
                            Text(
                                link.title,
                                Modifier.fillMaxWidth().clickable { onItemSelected(link.link, link.title) }.padding(16.dp),
                                fontSize = 16.sp,
                            )
                            // Drawn under every link, including the last one in a section.
                            Divider()
                        }
                    }
                }
                // A null handler hides the logout row, so the dialog can never be opened.
                if (onLogoutButtonClicked != null) item {
                    // Only opens the dialog; logging out waits for confirmation.
                    TextButton(onClick = { askLogout = true }, modifier = Modifier.padding(8.dp)) { ZalbeNorComposables.logoutTextLambda() }
                }
            }
        }
    }
    // Sits outside the Column, so it overlays whichever state is shown. The null check lets the
    // handler be called below without a forced non-null call.
    if (askLogout && onLogoutButtonClicked != null) {
        // Confirm, dismiss and a tap outside all close the dialog. Only confirm then calls the
        // logout handler.
        AlertDialog(
            onDismissRequest = { askLogout = false },
            confirmButton = {
                TextButton(onClick = { askLogout = false; onLogoutButtonClicked() }, content = ZalbeNorComposables.logoutConfirmButtonLambda)
            },
            dismissButton = { TextButton(onClick = { askLogout = false }, content = ZalbeNorComposables.logoutDismissButtonLambda) },
            text = ZalbeNorComposables.logoutAlertTextLambda,
        )
    }
}
