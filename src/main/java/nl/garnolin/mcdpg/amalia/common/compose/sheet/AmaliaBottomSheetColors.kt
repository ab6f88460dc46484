package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by a [AmaliaBottomSheet].
 *
 * @property backgroundColor The background color of the bottom sheet.
 * @property dragHandleColor The color of the drag handle of the bottom sheet.
 */
@Immutable
data class AmaliaBottomSheetColors(
    val backgroundColor: Color,
    val dragHandleColor: Color,
)
