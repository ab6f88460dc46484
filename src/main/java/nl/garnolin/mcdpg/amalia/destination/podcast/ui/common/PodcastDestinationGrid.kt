package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationColumnCount

/**
 * Creates a list of items in a grid.
 * The number of columns is determined by the [LocalPodcastDestinationColumnCount].
 * This grid already adds spacing between the items.
 *
 * @param modifier Applied to the grid
 * @param contentPadding Padding around the whole content of the grid
 * @param userScrollEnabled Whether scrolling is enabled
 * @param state The state for this grid
 * @param content Displayed inside the grid
 */
@Composable
fun PodcastDestinationGrid(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    userScrollEnabled: Boolean = true,
    state: LazyGridState = rememberLazyGridState(),
    content: LazyGridScope.(columnCount: Int) -> Unit
) {
    // Read once and also passed to content, so items can size their spans against the same column
    // count the grid uses.
    val columnCount = LocalPodcastDestinationColumnCount.current

    // Items get 10dp between them in both directions. Padding at the outer edges comes from
    // contentPadding or gridPadding.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = userScrollEnabled,
        content = { content(columnCount) }
    )
}

/**
 * Helper function to easily add padding to an item within a podcast grid
 *
 * @param index Index of the item
 * @param horizontal Desired horizontal padding needed to align items
 */
fun Modifier.gridPadding(
    index: Int,
    horizontal: Dp = 0.dp
): Modifier = composed {
    // composed lets this modifier read the column count from the composition.
    val columnCount = LocalPodcastDestinationColumnCount.current

    // One column is checked first, so index 0 then gets 10dp on both sides instead of horizontal.
    // Index is not reduced by columnCount: with 3 columns and horizontal 16dp, index 0 gets 16dp
    // start, index 2 gets 16dp end, and others get none.
    when {
        // Always have padding when there is only one column. Useful for headers etc
        columnCount == 1 -> {
            this.padding(horizontal = 10.dp)
        }
        // First item
        index == 0 -> this.padding(start = horizontal)

        // Last item
        index == columnCount - 1 -> this.padding(end = horizontal)

        // Any other item
        else -> this
    }
}
