package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun PreviewSelectableChipLight(
    isSelected: Boolean
) {
    // This differs from the dark preview only in the flag passed to PreviewRoot and the label.
    PreviewRoot(false) {
        SelectableChip(
            text = "Top 10",
            isSelected = isSelected,
            onClick = {}
        )
    }
}

@Composable
fun PreviewSelectableChipDark(
    isSelected: Boolean
) {
    PreviewRoot(true) {
        SelectableChip(
            text = "Title",
            isSelected = isSelected,
            onClick = {}
        )
    }
}

/**
 * Composable that renders a tappable chip-style tab for the select carousel.
 *
 * @param text the label shown inside the chip
 * @param isSelected whether the chip is currently selected (drives color theme)
 * @param modifier optional modifier applied to the chip container
 * @param showAsSkeleton when `true`, shows the chip as a skeleton placeholder
 * @param onClick callback invoked when the chip is tapped
 */
@Composable
fun SelectableChip(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    onClick: () -> Unit
) {
    // Both states read from the current theme, so colors and text style follow the theme in scope.
    val style = if (isSelected) {
        LocalThemeData.current.carouselChips.selected
    } else {
        LocalThemeData.current.carouselChips.default
    }

    // The caller's modifier comes first, so its size and padding sit outside the rounded,
    // clickable area. Clip comes before background and clickable so both the fill and the touch
    // ripple follow the 5.dp corners.
    val skeletonModifier = modifier
        .testTag("SelectableChip")
        .clip(RoundedCornerShape(5.dp))
        .background(color = style.colors.background)
        .clickable(onClick = onClick)
        .skeleton(showAsSkeleton = showAsSkeleton)

    Box(modifier = skeletonModifier, contentAlignment = Alignment.Center) {
        // A single line with ellipsis keeps every chip the same height in the carousel, however
        // long the label.
        Text(
            text = text,
            modifier = Modifier.padding(10.dp),
            color = style.colors.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style.textStyles.label
        )
    }
}
