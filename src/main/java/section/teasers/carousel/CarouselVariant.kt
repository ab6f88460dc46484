package section.teasers.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The form of a carousel block: Swipe shows its first teaser alone; a Pager pages through all,
 * each page [widthFraction] of the width, as high as that width over [visibleCount].
 */
sealed class CarouselVariant {

    data object Swipe : CarouselVariant()

    sealed class Pager(
        private val widthFraction: Float,
        private val visibleCount: Int,
        private val contentPadding: PaddingValues,
        private val pageSpacing: Dp,
        private val isDark: Boolean,
    ) : CarouselVariant() {
        fun widthFraction() = widthFraction
        fun visibleCount() = visibleCount
        fun contentPadding() = contentPadding
        fun pageSpacing() = pageSpacing
        fun isDark() = isDark

        /** One page over the full width, its dots over the picture. */
        data object Full : Pager(1f, 1, PaddingValues(0.dp), 0.dp, true)

        /** One page and the edge of the next. */
        data object Peek : Pager(0.9f, 1, PaddingValues(horizontal = 16.dp), 8.dp, false)

        /** Wide, low pages with the edge of the next. */
        data object Partial : Pager(0.9f, 2, PaddingValues(horizontal = 16.dp), 8.dp, false)
    }

    companion object {
        /** The variant that a carousel block names; Peek where it names none it knows. */
        fun of(name: String?): CarouselVariant = when (name) {
            "swipe" -> Swipe
            "full" -> Pager.Full
            "partial" -> Pager.Partial
            else -> Pager.Peek
        }
    }
}
