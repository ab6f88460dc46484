/*
 * Sizes each pager page as a share of the available width plus the page spacing and the start
 * padding.
 */
package section.teasers.carousel

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density
import kotlin.math.roundToInt

class CarouselSnapPosition(
    private val fraction: Float,
    private val carouselPaddingPx: Float,
) : PageSize {
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int,
    ): Int {
        // Example: space 1000, spacing 16, padding 24, fraction 0.9 gives 1040 × 0.9 = 936 px.
        return ((availableSpace + pageSpacing + carouselPaddingPx) * fraction).roundToInt()
    }
}
