package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Room below a page's last list item, so that it can scroll clear of the bottom bar.
 */
@Composable
internal fun LazyColumnBottomSpacer() {
    Spacer(modifier = Modifier.height(96.dp))
}
