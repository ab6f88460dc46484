/*
 * Derives screen-size values for layout from hardware info and the configuration. The category is
 * computed lazily from the screen's dp sides and orientation. Content width, dialog corner size
 * and dialog size are delegated to the dimension calculator on every read, keyed only on whether
 * the hardware reports a tablet size.
 */
package nl.garnolin.mcdpg.amalia.compose.screensize

import android.content.Context
import android.content.res.Configuration

import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min

import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.util.device.HardwareInfo

/**
 * Extracts needed screen size related dimensions based on the given context.
 * The screen size category is only calculated once.
 */
internal class ScreenSizeDimensionProvider(
    private val context: Context,
    private val hardwareInfo: HardwareInfo,
    private val screenSizeCategoryCalculator: ScreenSizeCategoryCalculator,
    private val dimensionCalculator: ScreenSizeDimensionCalculator
) {

    /**
     * Orientation is read only on first access, so a later rotation does not change the cached
     * category.
     */
    val currentScreenSize: ScreenSizeCategory by lazy { calculateScreenSizeCategory(context) }

    val contentWidth: Float
        get() = dimensionCalculator.getContentWidth(isTablet = isTablet())

    val dialogCornerSize: Int
        get() = dimensionCalculator.getDialogCornerSize(isTablet = isTablet())

    val dialogSize: Float
        get() = dimensionCalculator.getDialogSize(isTablet = isTablet())

    private fun calculateScreenSizeCategory(context: Context): ScreenSizeCategory {
        val orientation = context.resources.configuration.orientation
        val greaterSide = max(
            hardwareInfo.screenSizeDp.width,
            hardwareInfo.screenSizeDp.height
        )
        val lowerSide = min(
            hardwareInfo.screenSizeDp.width,
            hardwareInfo.screenSizeDp.height
        )

        // Landscape uses the longer side and any other orientation the shorter one: a 400x800 dp
        // screen gives 800 in landscape and 400 in portrait.
        val sideForCategory = if (orientation == Configuration.ORIENTATION_LANDSCAPE) greaterSide else lowerSide
        return screenSizeCategoryCalculator.calculate(sideForCategory)
    }

    private fun isTablet(): Boolean = hardwareInfo.isTabletSize
}
