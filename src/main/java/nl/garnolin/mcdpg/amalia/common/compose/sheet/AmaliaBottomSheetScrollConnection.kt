/*
 * Nested scroll connection that lets the sheet's anchored draggable state take part in scrolling
 * inside the sheet. Upward drags move the sheet before the child scrolls, and leftover drag in
 * either direction moves it afterwards. Flings are forwarded to onFling.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Allow an amalia bottom sheet to scroll according to the behavior of the sheet.
 *
 * @property sheetState The sheet state
 * @property onFling The action to execute when a fling is triggered
 */
internal class AmaliaBottomSheetScrollConnection(
    private val sheetState: AmaliaBottomSheetState,
    private val onFling: (velocity: Float) -> Unit
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // Only upward drags (negative y) are taken first, so the sheet expands before the content
        // scrolls. The method returns the amount the sheet consumed.
        return if (delta < 0f && source == NestedScrollSource.Drag) {
            Offset(
                0f,
                sheetState.anchoredDraggableState.dispatchRawDelta(delta)
            )
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return if (source == NestedScrollSource.Drag) {
            Offset(
                0f,
                sheetState.anchoredDraggableState.dispatchRawDelta(available.y)
            )
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.y
        val currentOffset = sheetState.anchoredDraggableState.requireOffset()
        val topAnchor = sheetState.anchoredDraggableState.anchors.minAnchor()
        // An upward fling while the sheet is not yet at its smallest anchor goes to onFling and is
        // fully consumed, so the child does not fling.
        return if (toFling < 0 && currentOffset > topAnchor) {
            onFling(toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Any velocity the child left over goes to onFling, and all of it is reported as consumed.
        onFling(available.y)
        return available
    }
}
