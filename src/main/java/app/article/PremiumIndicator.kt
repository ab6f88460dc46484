/*
 * Draws the premium indicator drawable with equal padding on all sides, Comfortable by default.
 */
package app.article

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds

@Composable
internal fun PremiumIndicator(
    modifier: Modifier = Modifier,
    description: String? = null,
    padding: IndicatorPadding = IndicatorPadding.Comfortable
) {
    // Padding is appended after the caller's modifier, so it applies inside it; a null description
    // leaves the image without an accessibility label.
    Image(
        painter = painterResource(DrawableIds.premium_indicator),
        contentDescription = description,
        modifier = modifier.padding(padding.size.dp)
    )
}
