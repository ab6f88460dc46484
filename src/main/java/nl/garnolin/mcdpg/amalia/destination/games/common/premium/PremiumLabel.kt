/*
 * Shows a premium badge image only for premium items and applies a skeleton state through a
 * modifier; when the item is not premium it emits nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.premium

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton

@Composable
internal fun PremiumLabel(
    premiumLabelRes: Int,
    isPremium: Boolean,
    showAsSkeleton: Boolean,
) {
    // If isPremium is false, no node is created, so tests cannot find the "PremiumLabel" tag.
    if (isPremium) {
        Image(
            imageVector = ImageVector.vectorResource(premiumLabelRes),
            contentDescription = "Premium Label",
            modifier = androidx.compose.ui.Modifier
                .testTag("PremiumLabel")
                .skeleton(showAsSkeleton = showAsSkeleton),
        )
    }
}
