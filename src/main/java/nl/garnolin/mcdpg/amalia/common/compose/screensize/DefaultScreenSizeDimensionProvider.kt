/*
 * Works out the screen size category and layout dimensions from hardware data, the current
 * configuration and two calculators. For the category, it takes the longer and shorter screen
 * sides in dp and passes the side that lies horizontally in the current orientation to the
 * category calculator. Orientation is read again on every access. The tablet flag is cached on
 * first use and passed to the dimension calculator on each query for content width, dialog corner
 * size or dialog size.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

internal class DefaultScreenSizeDimensionProvider(
    context: Context,
    hardwareInfo: HardwareInfo,
    screenSizeCategoryCalculator: ScreenSizeCategoryCalculator,
    dimensionCalculator: ScreenSizeDimensionCalculator,
) : ScreenSizeDimensionProvider {
    private val context: Context
    private val hardwareInfo: HardwareInfo
    private val screenSizeCategoryCalculator: ScreenSizeCategoryCalculator
    private val dimensionCalculator: ScreenSizeDimensionCalculator

    init {
        this.context = context
        this.hardwareInfo = hardwareInfo
        this.screenSizeCategoryCalculator = screenSizeCategoryCalculator
        this.dimensionCalculator = dimensionCalculator
    }

    /**
     * Cached on first access, so the orientation at that moment fixes which side is used, and
     * later orientation changes do not update this instance's category.
     */
    override val currentScreenSize: ScreenSizeCategory by lazy { calculateScreenSizeCategory() }

    private fun calculateScreenSizeCategory(): ScreenSizeCategory {
        val currentScreenWidth =
            max(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp)
        val currentScreenHeight =
            min(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp)
        // Example: a 400x800 dp screen gives 400 dp in portrait, which is Small (below 500), and
        // 800 dp in landscape, which is Large (768 up to 1024).
        val screenWidthDp = when (orientation) {
            Orientation.Portrait -> {
                currentScreenHeight
            }

            Orientation.Landscape -> {
                currentScreenWidth
            }
        }
        return screenSizeCategoryCalculator.calculate(screenWidthDp)
    }

    override val orientation: Orientation
        get() {
            // Any configuration value other than portrait or landscape, such as undefined, falls
            // back to Portrait.
            return when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
                Configuration.ORIENTATION_LANDSCAPE -> Orientation.Landscape
                else -> Orientation.Portrait
            }
        }

    override val isTablet: Boolean by lazy { hardwareInfo.isTabletSize }
    override val contentWidthFraction: Float
        get() = dimensionCalculator.getContentWidthFraction(isTablet)
    override val dialogCornerSize: Int
        get() = dimensionCalculator.getDialogCornerSize(isTablet)
    override val dialogSizeFraction: Float
        get() = dimensionCalculator.getDialogSizeFraction(isTablet)
}
