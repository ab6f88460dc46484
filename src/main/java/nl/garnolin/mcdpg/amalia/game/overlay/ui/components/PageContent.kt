/*
 * Lays out a game page: an optional fixed toolbar above a content area that shows a skeleton until
 * a config arrives, then hosts the game container and passes its close and error events to the
 * caller. With the floating style, a draggable toolbar is drawn over the game instead. Its
 * position lives in remembered offset state and is clamped to the content area's measured size.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Suppress("LongParameterList")
@Composable
internal fun PageContent(
    config: AmaliaGameConfig?,
    toolbarType: ToolbarType,
    onTrackPlayerEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onError: (AmaliaGameException) -> Unit,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The default toolbar takes its own row above the content, and its zIndex of 100 draws it
        // over any sibling that overlaps it.
        if (toolbarType == ToolbarType.Default) {
            Toolbar(
                onClose = onClose,
                onShare = onShare,
                modifier = Modifier.zIndex(100f)
            )
        }

        // BoxWithConstraints exposes the content area's maximum size in pixels, which the drag
        // handler uses as its clamp bounds. While config is null, the area is drawn as a skeleton.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .skeleton(isVisible = config == null)
        ) {
            // The offsets are in pixels and start 20 in from the top-left corner. Remember keeps
            // them across recompositions, but they reset if this box leaves composition.
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }

            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            // Nothing is hosted until a config exists, so the game container only appears once
            // config is non-null.
            if (config != null) {
                AmaliaGameContainer(
                    config = config,
                    onTrackEvent = onTrackPlayerEvent,
                    onGameEvent = { event ->
                        when (event) {
                            // Only Close and Error reach the caller's callbacks. Loaded, started,
                            // progress, result and completed events are accepted and ignored here.
                            AmaliaGameEvent.Close -> onClose()
                            is AmaliaGameEvent.Error -> onError(event.error)
                            AmaliaGameEvent.GameLoaded -> Unit
                            AmaliaGameEvent.InGameCompleted -> Unit
                            is AmaliaGameEvent.InGameResult -> Unit
                            is AmaliaGameEvent.InGameProgress -> Unit
                            AmaliaGameEvent.InGameStarted -> Unit
                        }
                    }
                )
            }

            // The floating toolbar is placed inside the Box, so it overlays the game instead of
            // taking a row above it.
            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = onClose,
                    modifier = Modifier
                        .offset { IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt()) }
                        .pointerInput(Unit) {
                            // Consuming each change marks the drag as handled for other pointer
                            // handlers that check consumption. Each delta is added and then
                            // clamped against the toolbar's own size: with a parent 1000 wide and
                            // a toolbar 200 wide, X stays within 0..800, so a +50 drag from 780
                            // stops at 800.
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // Keep the floating toolbar inside the parent bounds while dragging
                                toolbarOffsetX = (toolbarOffsetX + dragAmount.x)
                                    .coerceIn(0f, parentWidth.toFloat() - size.width)
                                // The vertical offset is clamped the same way, against the
                                // parent's maximum height minus the toolbar's height.
                                toolbarOffsetY = (toolbarOffsetY + dragAmount.y)
                                    .coerceIn(0f, parentHeight.toFloat() - size.height)
                            }
                        }
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewPageContent(@PreviewParameter(DarkModeParameterProvider::class) isDarkTheme: Boolean) {
    // The preview renders the page with sample config, the default toolbar and no-op callbacks,
    // once for each theme value the provider supplies.
    PreviewTheme(isDarkTheme) {
        PageContent(
            config = PreviewParameterData.amaliaGameConfig,
            toolbarType = ToolbarType.Default,
            onTrackPlayerEvent = {},
            onError = {},
            onClose = {},
            onShare = {}
        )
    }
}
