/*
 * Lets a Compose pager take part in nested scrolling along one axis. While a drag leaves the pager
 * between pages, onPreScroll feeds part of the delta to the pager before other nodes see it. After
 * scrolling, leftover fling movement along the axis throws, and onPostFling claims the leftover
 * main-axis velocity.
 */
package app.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.sign

/**
 * Nested scroll connection for a pager scrolling in the given [orientation].
 */
internal class PagerNestedScrollConnection(
    private val state: PagerState,
    private val orientation: Orientation
) : NestedScrollConnection {

    /**
     * Picks the main-axis component; both scroll callbacks read deltas through this.
     */
    private fun Offset.toFloat(): Float =
        if (orientation == Orientation.Horizontal) this.x else this.y

    /**
     * Keeps only the velocity along [orientation] and zeroes the cross axis.
     */
    fun Velocity.keepMainAxis(orientation: Orientation): Velocity =
        if (orientation == Orientation.Vertical) copy(x = 0f) else copy(y = 0f)

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Consumes nothing for fling or other non-drag input, or when the pager rests exactly on a
        // page.
        if (source != NestedScrollSource.Drag || !(abs(state.currentPageOffsetFraction) > 0f)) return Offset.Zero

        // Example: fraction 0.25, pageSize 1000, spacing 0 gives current 250 and initial 1000 * -1
        // + 250 = -750.
        val currentDragPosition = state.currentPageOffsetFraction * state.layoutInfo.pageSize
        val initialDragPosition =
            (state.layoutInfo.pageSize + state.layoutInfo.pageSpacing) * -sign(state.currentPageOffsetFraction) +
                currentDragPosition

        val isDraggingForward = state.currentPageOffsetFraction > 0f

        // Limit the delta to the range between the current position and the neighbouring page
        val pagerAvailableOffset = when {
            // With the example above the delta is clamped into [-750, 250], so one event cannot
            // carry the pager past either page edge.
            isDraggingForward -> available.toFloat().coerceIn(initialDragPosition, currentDragPosition)

            else -> available.toFloat().coerceIn(currentDragPosition, initialDragPosition)
        }

        // The pager takes the delta with the opposite sign and returns what it actually used, so
        // negating both keeps the result in the caller's sign.
        val preConsumedByParent = -state.dispatchRawDelta(-pagerAvailableOffset)
        return if (orientation == Orientation.Horizontal) {
            available.copy(x = preConsumedByParent)
        } else {
            available.copy(y = preConsumedByParent)
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val overscroll = available.toFloat()
        if (source == NestedScrollSource.Fling && overscroll != 0f) {
            // This is the same exception type coroutines use for cancellation, so the fling
            // running this callback ends as cancelled.
            throw CancellationException()
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The default consumes no velocity before the fling.
        return super.onPreFling(available)
    }

    /**
     * Reports all main-axis leftover velocity as consumed and none of the cross axis.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        available.keepMainAxis(orientation)
}
