/*
 * Drives a bottom sheet between two positions, hidden and expanded, by wrapping a Compose
 * AnchoredDraggableState. Anchors are vertical pixel offsets from the container top. They must be
 * supplied through updateAnchors once the container and sheet heights are measured, before
 * requireOffset has an offset to return. expand and hide animate to an anchor, settle finishes a
 * released drag, and the saver keeps only the current value.
 */
package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.max

class AmaliaBottomSheetState internal constructor(
    initialValue: AmaliaSheetValue,
    density: Density,
) {
    internal var anchoredDraggableState = AnchoredDraggableState(
        initialValue = initialValue,
        positionalThreshold = { _ -> with(density) { 56.dp.toPx() } },
        velocityThreshold = { with(density) { 125.dp.toPx() } },
        snapAnimationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        decayAnimationSpec = exponentialDecay(),
    )

    val currentValue: AmaliaSheetValue
        get() = anchoredDraggableState.currentValue

    val isVisible: Boolean
        get() = anchoredDraggableState.currentValue != AmaliaSheetValue.Hidden

    fun requireOffset(): Float = anchoredDraggableState.requireOffset()

    /**
     * Call this when a drag ends, so the sheet snaps to an anchor instead of staying at the
     * release offset.
     */
    internal suspend fun settle(velocity: Float) {
        anchoredDraggableState.settle(velocity)
    }

    internal fun updateAnchors(containerHeight: Float, sheetHeight: Float) {
        anchoredDraggableState.updateAnchors(
            DraggableAnchors {
                AmaliaSheetValue.Hidden at containerHeight
                // Container 800 and sheet 300 give an offset of 500. A 1000-high sheet is clamped
                // to 0, pinning its top to the container top.
                AmaliaSheetValue.Expanded at max(0f, containerHeight - sheetHeight)
            },
        )
    }

    suspend fun expand() { anchoredDraggableState.animateTo(AmaliaSheetValue.Expanded) }
    suspend fun hide() { anchoredDraggableState.animateTo(AmaliaSheetValue.Hidden) }

    companion object {
        /**
         * Anchors are not saved, so a restored state needs updateAnchors again before it has an
         * offset.
         */
        fun sheetSaver(density: Density): Saver<AmaliaBottomSheetState, AmaliaSheetValue> = Saver(
            save = { it.currentValue },
            restore = { savedValue -> AmaliaBottomSheetState(savedValue, density) },
        )
    }
}
