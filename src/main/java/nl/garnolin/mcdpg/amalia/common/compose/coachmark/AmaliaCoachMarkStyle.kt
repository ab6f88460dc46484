package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Styling for the AmaliaCoachMark UI.
 *
 * @constructor Construct an [AmaliaCoachMarkStyle] to adjust the styling of the AmaliaCoachMark
 * @param colors Provide colors required for the AmaliaCoachMark
 * @param textStyles Provide [TextStyle]s required for the AmaliaCoachMark
 */
public data class AmaliaCoachMarkStyle(
    val colors: Colors,
    val textStyles: TextStyles,
) {

    /**
     * Colors required for the AmaliaCoachMark styling.
     *
     * @property background Color to be used for the background of the AmaliaCoachMark Content.
     * @property icon Color to be used for the icon in the AmaliaCoachMark Content.
     */
    public data class Colors(
        val background: Color,
        val icon: Color,
    )

    /**
     * Text styles required for the AmaliaCoachMark styling.
     *
     * @property text TextStyle to be used for the text in the AmaliaCoachMark Content.
     */
    public data class TextStyles(
        val text: TextStyle,
    )
}
