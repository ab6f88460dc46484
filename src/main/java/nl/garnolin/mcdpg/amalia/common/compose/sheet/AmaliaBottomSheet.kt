package nl.garnolin.mcdpg.amalia.common.compose.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A content driven bottom sheet that starts hidden and expands as soon as it enters the composition.
 *
 * The anchors of the sheet are derived from the height of the container and the measured height of the sheet.
 *
 * @param onDismissRequest Executes when the sheet is dismissed, e.g. by pressing the back button or by dragging
 * the sheet out of view.
 * @param modifier Optional [Modifier] for the entire component.
 * @param sheetState State of the bottom sheet.
 * @param colors [AmaliaBottomSheetColors] that will be used to determine the color of the bottom sheet.
 * @param properties [AmaliaBottomSheetProperties] for further customization of this sheet's behavior.
 * @param shape The shape of the bottom sheet.
 * @param topBar Content shown above [sheetContent].
 * @param sheetContent The content of the bottom sheet.
 */
@Composable
public fun AmaliaBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: AmaliaBottomSheetState = rememberAmaliaBottomSheetState(),
    colors: AmaliaBottomSheetColors = AmaliaBottomSheetDefaults.colors(),
    properties: AmaliaBottomSheetProperties = AmaliaBottomSheetDefaults.properties(),
    shape: Shape = AmaliaBottomSheetDefaults.ExpandedShape,
    topBar: @Composable () -> Unit = {},
    sheetContent: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Saved across recreation so the initial Hidden value never counts as a dismissal; only a
    // return to hidden after the sheet was visible does.
    var didExpand by rememberSaveable { mutableStateOf(false) }
    // Checks visibility only after settling ends, so a release that springs back open does not
    // dismiss the sheet.
    val settleToDismiss: (velocity: Float) -> Unit = { velocity ->
        coroutineScope
            .launch { sheetState.settle(velocity) }
            .invokeOnCompletion { if (!sheetState.isVisible) onDismissRequest() }
    }
    // Recreated only when a different state object is passed in.
    val scrollConnection = remember(sheetState) { AmaliaBottomSheetScrollConnection(sheetState, settleToDismiss) }

    LaunchedEffect(sheetState.currentValue) {
        when {
            sheetState.isVisible -> didExpand = true
            // Reports a dismissal once the sheet has been visible and then settles hidden, for
            // example after a drag out of view.
            !sheetState.isVisible && didExpand -> onDismissRequest()
        }
    }
    BackHandler(enabled = properties.dismissOnBackPress) {
        // Hides first and reports the dismissal only after the hide animation has finished.
        coroutineScope.launch {
            sheetState.hide()
            onDismissRequest.invoke()
        }
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        propagateMinConstraints = false,
    ) {
        val containerHeight = constraints.maxHeight.toFloat()
        // Anchors are recomputed whenever the sheet's measured height changes, so growing or
        // shrinking content moves the expanded position.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .offset {
                    // Reading the offset inside the lambda defers it to the layout phase, so
                    // dragging moves the sheet without recomposing it.
                    IntOffset(
                        0,
                        sheetState.requireOffset().roundToInt(),
                    )
                }
                .nestedScroll(connection = scrollConnection)
                .anchoredDraggable(
                    state = sheetState.anchoredDraggableState,
                    orientation = Orientation.Vertical,
                )
                .onSizeChanged { sheetState.updateAnchors(containerHeight = containerHeight, sheetHeight = it.height.toFloat()) },
            shape = shape,
            color = colors.backgroundColor,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                topBar.invoke()
                sheetContent.invoke()
            }
        }
    }
    // Runs once when the sheet enters the composition; the state starts Hidden, so the sheet
    // animates in from below.
    LaunchedEffect(Unit) {
        sheetState.expand()
    }
}

/**
 * Creates an [AmaliaBottomSheetState] for a bottom sheet.
 */
@Composable
public fun rememberAmaliaBottomSheetState(): AmaliaBottomSheetState {
    val density = LocalDensity.current
    // The saver needs the current density to rebuild the state after recreation.
    return rememberSaveable(saver = AmaliaBottomSheetState.sheetSaver(density)) {
        AmaliaBottomSheetState(initialValue = AmaliaSheetValue.Hidden, density = density)
    }
}
