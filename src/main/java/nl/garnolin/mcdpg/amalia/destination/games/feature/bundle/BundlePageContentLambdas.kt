/*
 * Defines two composable lambdas: one draws an empty Box that only applies the platform spacing
 * modifier inside a lazy list item, and the other renders BundlePageContent in a fixed Ready
 * state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails

private val lambda1: @Composable LazyItemScope.() -> Unit =  {
    Box(
        modifier = Modifier.amaliaPlatformSpacing(),
    )
}

/**
 * The bundle uses fixed title, description and slug strings with the skeleton items, and every
 * callback is a no-op, so this content never changes state or navigates.
 */
private val lambda2: @Composable () -> Unit =  {
    BundlePageContent(
        viewState = BundleViewState.BundleState.Ready(
            bundle = GameBundleDetails(
                title = "Bundle title",
                description = "Bundle subtitle",
                items = BundleSkeletonData.items,
                trackingVariables = GameBundleDetails.TrackingVariables(
                    slug = "slug",
                ),
            ),
        ),
        onGameClick = {},
        onBack = {},
        onFeedbackClick = {},
    )
}
