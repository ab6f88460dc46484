/*
 * Answers hardware questions for one Context: whether the device counts as tablet-sized according
 * to a boolean resource, whether the UI mode is television, and the default display's size in
 * pixels and in density-independent units. The tablet and TV flags are computed once on first read
 * and then cached, while both sizes are recomputed on every read. The dp size is derived from the
 * pixel size by converting width and height separately and rounding each to the nearest integer.
 */
package nl.garnolin.mcdpg.amalia.util.platform.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import nl.garnolin.mcdpg.amalia.util.platform.R
import kotlin.math.roundToInt

/**
 * Helper for searching information related to the hardware.
 */
public class HardwareInfo(
    private val context: Context
) {

    public val isTabletSize: Boolean by lazy {
        isTabletSize(context)
    }

    public val screenSizePx: Size
        get() = getScreenSizePx(context)

    public val screenSizeDp: Size
        get() = getScreenSizeDp(context)

    public val isTv: Boolean by lazy {
        isTvHardware(context)
    }

    private fun convertPixelsToDp(px: Int, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Divides pixels by the density scale, for example densityDpi 480 / DENSITY_DEFAULT 160
        // gives scale 3, so 1080 px becomes 360 dp.
        @Suppress("DEPRECATION") val dp: Float = px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
        return dp
    }

    private fun convertPixelsToDpInt(px: Int, context: Context): Int {
        return convertPixelsToDp(px, context).roundToInt()
    }

    private fun isTvHardware(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    private fun isTabletSize(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet)
    }

    private fun getScreenSizePx(context: Context): Size {
        // Use the default display.
        val expectedDisplay = DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY)

        // Throws IllegalStateException when no default display is returned.
        checkNotNull(expectedDisplay) {
            "Expected display is missing."
        }

        // Metrics come from a context bound to the default display, not from the passed context's
        // own resources.
        val displayContext: Context = context.createDisplayContext(expectedDisplay)
        val displayMetrics = displayContext.resources.displayMetrics

        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    private fun getScreenSizeDp(context: Context): Size {
        val pxDisplaySize = getScreenSizePx(context)
        val pxDisplayWidthPixels = pxDisplaySize.width
        val pxDisplayHeightPixels = pxDisplaySize.height
        val dpDisplayWidth: Int = pxDisplayWidthPixels.toDp(this, context)
        val dpDisplayHeight: Int = pxDisplayHeightPixels.toDp(this, context)
        return Size(dpDisplayWidth, dpDisplayHeight)
    }

    private fun Int.toDp(info: HardwareInfo, context: Context): Int {
        return info.convertPixelsToDpInt(this, context)
    }
}
