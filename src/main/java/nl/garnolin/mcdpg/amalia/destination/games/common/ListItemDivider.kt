/*
 * Draws a thin 0.5 dp horizontal line whose width fraction and color come from the current theme
 * data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun ListItemDivider(
    modifier: Modifier = Modifier,
) {
    HorizontalDivider(
        modifier = modifier
            .fillMaxWidth(LocalThemeData.current.homeGameBundles.dimensions.widthFraction)
            .padding(horizontal = 20.dp),
        thickness = 0.5.dp,
        color = LocalThemeData.current.divider.color,
    )
}
