/*
 * Screen facts for the current device (size category, orientation, tablet or not) and the layout
 * values derived from them: content width fraction, dialog corner size and dialog size fraction.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

internal interface ScreenSizeDimensionProvider {
    val currentScreenSize: ScreenSizeCategory
    val orientation: Orientation
    val isTablet: Boolean
    val contentWidthFraction: Float
    val dialogCornerSize: Int
    val dialogSizeFraction: Float
}
