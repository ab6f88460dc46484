package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import android.content.Context

/**
 * Widths and paddings of the home screen's lists for the device's screen width: on a phone the
 * lists take the full width, on wider screens they are narrowed to a centred column.
 */
class HomePageScreenSizeDimensionProvider(context: Context) {

    private val screenWidthDp = context.resources.configuration.screenWidthDp

    private val isWide = screenWidthDp >= WIDE_SCREEN_DP

    val widthFraction: Float = if (isWide) 0.7f else 1f

    val horizontalPaddingDp: Int = 16

    /** The padding of items that draw their own 4 dp inset. */
    val horizontalPaddingCompensationDp: Int = horizontalPaddingDp - 4

    /** On a phone the last item of a swimlane is as wide as the others; on wider screens it fills up the row. */
    val isSwimlaneLastItemMaxWidth: Boolean = isWide

    private companion object {
        const val WIDE_SCREEN_DP = 600
    }
}
