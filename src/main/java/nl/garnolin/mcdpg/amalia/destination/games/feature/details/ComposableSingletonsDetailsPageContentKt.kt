/*
 * Holds two composable lambdas that render DetailsPageContent from a whole DetailsViewState rather
 * than from separate fields. One shows the Ready state built from mock detail data and the other
 * shows the Loading state. All six callbacks are no-ops in both.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object ComposableSingletonsDetailsPageContentKt {

    /**
     * Ready is built here with the first variant selected (index 0) and push set to Unsubscribed.
     */
    internal val lambda_1: @Composable (() -> Unit) = {
        DetailsPageContent(
            detailsViewState = DetailsViewState.Details.Ready(
                info = GamesDestinationMockData.detail.info,
                variants = GamesDestinationMockData.detail.variants.items,
                selectedVariantIndex = 0,
                pushState = DetailsViewState.Details.Ready.PushState.Unsubscribed,
            ),
            onSwitchVariant = {},
            onSubscribeButtonTapped = {},
            onWebsiteButtonTapped = {},
            onBackButtonTapped = {},
            onRetry = {},
        )
    }

    /**
     * Loading carries no data, so only the callbacks are passed.
     */
    internal val lambda_2: @Composable (() -> Unit) = {
        DetailsPageContent(
            detailsViewState = DetailsViewState.Details.Loading,
            onSwitchVariant = {},
            onSubscribeButtonTapped = {},
            onWebsiteButtonTapped = {},
            onBackButtonTapped = {},
            onRetry = {},
        )
    }
}
