/*
 * Maps loaded DetailsData and the navigation variant to the Ready details state. Info and variants
 * carry across unchanged, and the push state enum is translated.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewState.Details.Ready.PushState
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination

/**
 * The ready details page of a game; the default variant opens on the first variant.
 */
internal class DetailsViewStateConverter {
    fun from(data: DetailsData, variant: NavigationDestination.Details.Variant): DetailsViewState.Details.Ready =
        DetailsViewState.Details.Ready(
            info = data.details.info,
            variantItems = data.details.variants,
            selectedVariantIndex = when (variant) {
                // A new Variant case must pick its index here, since this when has no else branch.
                NavigationDestination.Details.Variant.Default -> 0
            },
            pushState = when (data.pushState) {
                // Each data push state maps to the view state of the same name. The view's Loading
                // value never comes out of this converter.
                AmaliaGamePushState.Subscribed -> PushState.Subscribed
                AmaliaGamePushState.Unsubscribed -> PushState.Unsubscribed
                AmaliaGamePushState.Disabled -> PushState.Disabled
            },
        )
}
