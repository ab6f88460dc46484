/*
 * Holds composable lambdas as values on an object, so each lambda is built once when the object is
 * first used and then reused on every call. Every lambda but the first renders
 * DetailsPageContentDetails from GamesDestinationMockData with no-op callbacks, and they differ
 * only in the data set and the push state. The first is a lazy-list item instead.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object ComposableSingletonsDetailsPageContentDetailsKt {

    /**
     * Because it runs with a LazyItemScope receiver, it can only be emitted inside a lazy list
     * item, where it draws nothing but a Spacer sized by the amaliaPlatformSpacing modifier.
     */
    internal val lambda_1: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(
            modifier = Modifier.amaliaPlatformSpacing(),
        )
    }

    /**
     * Full detail data in the Unsubscribed push state; the empty callbacks mean that taps on
     * subscribe, unsubscribe or a publication change nothing.
     */
    internal val lambda_2: @Composable (() -> Unit) = {
        DetailsPageContentDetails(
            info = GamesDestinationMockData.detail.info,
            selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
            variantItems = GamesDestinationMockData.detail.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Unsubscribed,
            onSubscribePush = {},
            onUnsubscribePush = {},
            onPublicationClick = {},
        )
    }

    /**
     * Uses the minimal info and variant items, showing the content with less data while in the
     * Subscribed state.
     */
    internal val lambda_3: @Composable (() -> Unit) = {
        DetailsPageContentDetails(
            info = GamesDestinationMockData.detailMinimal.info,
            selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
            variantItems = GamesDestinationMockData.detailMinimal.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Subscribed,
            onSubscribePush = {},
            onUnsubscribePush = {},
            onPublicationClick = {},
        )
    }

    /**
     * Same full data as lambda_2, differing only in the Loading push state, so any visual
     * difference from it comes from that state alone.
     */
    internal val lambda_4: @Composable (() -> Unit) = {
        DetailsPageContentDetails(
            info = GamesDestinationMockData.detail.info,
            selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
            variantItems = GamesDestinationMockData.detail.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Loading,
            onSubscribePush = {},
            onUnsubscribePush = {},
            onPublicationClick = {},
        )
    }

    /**
     * Same full data again with the Disabled push state, the last of the four push states these
     * lambdas cover.
     */
    internal val lambda_5: @Composable (() -> Unit) = {
        DetailsPageContentDetails(
            info = GamesDestinationMockData.detail.info,
            selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
            variantItems = GamesDestinationMockData.detail.variants.items,
            pushState = DetailsViewState.Details.Ready.PushState.Disabled,
            onSubscribePush = {},
            onUnsubscribePush = {},
            onPublicationClick = {},
        )
    }
}
