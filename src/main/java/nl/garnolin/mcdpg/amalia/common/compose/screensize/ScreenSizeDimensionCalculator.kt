/*
 * Maps the tablet flag to layout values: tablets get 0.7 content width, corner size 20 and 0.9
 * dialog size, while other devices get 1, 0 and 1.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

internal class ScreenSizeDimensionCalculator {
    fun getContentWidthFraction(isTabletSize: Boolean): Float {
        return if (isTabletSize) 0.7f else 1f
    }

    fun getDialogCornerSize(isTabletSize: Boolean): Int {
        return if (isTabletSize) 20 else 0
    }

    fun getDialogSizeFraction(isTabletSize: Boolean): Float {
        return if (isTabletSize) 0.9f else 1f
    }
}
