/*
 * Sorts a dp width into a screen size category by comparing it against fixed lower bounds.
 */
package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException

internal class ScreenSizeCategoryCalculator {
    fun calculate(dp: Dp): ScreenSizeCategory {
        // Checks run from the largest threshold down, so the first match wins. For example, 600 dp
        // is Medium (500 up to 768), while a negative dp value throws.
        val category: ScreenSizeCategory = when {
            dp >= InitialDp.EXTRA_LARGE -> ScreenSizeCategory.ExtraLarge
            dp >= InitialDp.LARGE -> ScreenSizeCategory.Large
            dp >= InitialDp.MEDIUM -> ScreenSizeCategory.Medium
            dp >= InitialDp.SMALL -> ScreenSizeCategory.Small
            else -> throw AmaliaIllegalArgumentException(
                "Cannot calculate screen size category for invalid dp value: $dp"
            )
        }
        return category
    }

    /**
     * Inclusive lower bound of each category, in dp.
     */
    internal object InitialDp {
        val SMALL = 0.dp
        val MEDIUM = 500.dp
        val LARGE = 768.dp
        val EXTRA_LARGE = 1024.dp
    }
}
