/*
 * Renders the details page from one view state of DetailsViewModel. The error goes to the snackbar
 * launcher, the details choose between a placeholder skeleton and the real content, and two flags
 * drive the dialogs. Each user action goes back to the model (refresh, subscribe, unsubscribe,
 * seen flags, tracking), which then changes the view state that this function reads. Only
 * navigation leaves through the caller's navigateBack and launchGame lambdas.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback.FeedbackRequestDialog
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.push.PushSubscribedDialog
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A game's details page: the toolbar with the game's title, its information, variants and
 * publications (skeletons while they load); a tap on a publication opens it in the player. The
 * feedback request and the push subscription confirmation show as dialogs. The default view model
 * gets gameId and variant as its Koin parameters.
 */
@Composable
internal fun DetailsPage(
    gameId: String,
    variant: NavigationDestination.Details.Variant,
    navigateBack: () -> Unit,
    launchGame: (publicationId: String) -> Unit,
    model: DetailsViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(gameId, variant) },
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    // The context is captured here because the feedback launcher needs it inside click lambdas,
    // where a composition local cannot be read.
    val context = LocalContext.current
    // Read once, so the error, the details and both dialog flags below all come from the same
    // state.
    val viewState = model.viewState

    // Retry asks the model to refresh, back leaves the page, and onConsumed hands the shown error
    // back to the model to clear.
    ErrorSnackbarLauncher(
        e = viewState.error,
        onBack = navigateBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed
    )

    Column(modifier = Modifier.fillMaxSize().background(LocalThemeData.current.material.colors.background)) {
        val details = viewState.details
        // The feedback icon gets a click handler only when the settings hold a launcher; without
        // one the handler is null. The title stays null until the details are Ready.
        CommonDetailsToolbar(
            toolbarThemeData = LocalThemeData.current.toolbar,
            onBack = navigateBack,
            onFeedbackClick = settings.feedbackLauncher?.let { { it.launchFeedback(context) } },
            title = (details as? DetailsViewState.Details.Ready)?.info?.title,
        )
        // This when over the sealed Details covers both cases, so a new case has to be handled
        // here before the code compiles.
        when (details) {
            // While loading, placeholder content is drawn as a skeleton: one variant with no
            // publications, index 0 selected so that it points at that variant, and push Disabled.
            // Every callback is a no-op, so taps on the skeleton do nothing.
            DetailsViewState.Details.Loading -> DetailsPageContentDetails(
                info = GameInformation(title = "", introduction = ""),
                selectedVariantIndex = 0,
                variantItems = listOf(GameVariant(variantId = "", name = "", publications = emptyList())),
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = {},
                showAsSkeleton = true,
            )

            is DetailsViewState.Details.Ready -> DetailsPageContentDetails(
                info = details.info,
                selectedVariantIndex = details.selectedVariantIndex,
                variantItems = details.variantItems,
                pushState = details.pushState,
                onSubscribePush = model::subscribePush,
                onUnsubscribePush = model::unsubscribePush,
                onPublicationClick = { publicationId ->
                    model.trackPublicationClick(publicationId)
                    launchGame(publicationId)
                },
            )
        }
    }

    // Both the call to action and the dismissal mark the request as seen. The call to action also
    // opens the host's feedback screen, and does nothing more when no launcher is set.
    FeedbackRequestDialog(
        showDialog = viewState.showFeedback,
        onCtaClick = {
            model.onFeedbackRequestSeen()
            settings.feedbackLauncher?.launchFeedback(context)
        },
        onDismiss = model::onFeedbackRequestSeen,
    )
    // Closing the push confirmation tells the model it has been seen.
    PushSubscribedDialog(showDialog = viewState.pushSubscribed, onClose = model::onPushSubscribedDialogSeen)

    // Hands the tracking of this game's detail page view to TrackPage.
    TrackPage { model.trackGameDetail(gameId) }
}
