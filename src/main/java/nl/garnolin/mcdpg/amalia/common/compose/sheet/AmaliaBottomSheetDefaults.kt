package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.RowScope
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

/**
 * Contains useful defaults for [AmaliaBottomSheet].
 */
internal object AmaliaBottomSheetDefaults {
    /**
     * No corner rounding is applied when the sheet is expanded.
     */
    val ExpandedShape: Shape = RectangleShape

    /**
     * Creates an instance of the colors used for a bottom sheet.
     *
     * @param backgroundColor The background color of the bottom sheet.
     * @param dragHandleColor The color of the drag handle.
     */
    fun colors(
        backgroundColor: Color = AmaliaColors.White,
        dragHandleColor: Color = AmaliaColors.GrayDark,
    ): AmaliaBottomSheetColors = AmaliaBottomSheetColors(
        backgroundColor = backgroundColor,
        dragHandleColor = dragHandleColor
    )

    /**
     * Creates an instance of the properties used for a [AmaliaBottomSheet].
     *
     * @param dismissOnBackPress Whether the popup can be dismissed by pressing the back button
     */
    fun properties(dismissOnBackPress: Boolean = true): AmaliaBottomSheetProperties =
        AmaliaBottomSheetProperties(dismissOnBackPress)

    /**
     * Top bar used in [AmaliaBottomSheet].
     *
     * @param colors Colors
     * @param actions Icon buttons that can be used to interact with the bottom sheet.
     */
    @Composable
    fun TopBar(
        colors: AmaliaBottomSheetColors = colors(),
        actions: @Composable RowScope.() -> Unit = {},
    ) = AmaliaBottomSheetTopBar(
        colors = colors,
        actions = actions
    )
}
