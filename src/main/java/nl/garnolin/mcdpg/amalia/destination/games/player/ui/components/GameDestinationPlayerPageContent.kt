/*
 * Renders a game player page as a column with an optional fixed toolbar above a content box. The
 * box shows a loading skeleton until the page state is Ready, and then hosts the game container.
 * Every toolbar and game callback is sent to the single onEvent sink as a
 * GameDestinationPlayerPageContentEvent. Which toolbar appears depends only on toolbarType: the
 * Default one sits above the box, and the Floating one is drawn inside the box. The floating
 * toolbar can be dragged, with its position held in remembered state and kept within the box's
 * constraints.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

import kotlin.math.roundToInt

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.FloatingToolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar.Toolbar
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.AmaliaGameContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent

@Composable
internal fun GameDestinationPlayerPageContent(
    pageState: GamesDestinationPlayerViewModel.ViewState.PageState,
    toolbarType: ToolbarType,
    isFeedbackEnabled: Boolean,
    isPremiumToolbar: Boolean,
    onEvent: (GameDestinationPlayerPageContentEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // When feedback is disabled, the callback is null rather than a no-op, so Toolbar receives no
    // handler at all; the floating toolbar never gets a feedback callback.
    val onFeedback = if (isFeedbackEnabled) {
        { onEvent(GameDestinationPlayerPageContentEvent.Feedback) }
    } else {
        null
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (toolbarType == ToolbarType.Default) {
            // zIndex 100 draws the toolbar above its sibling box within the column.
            Toolbar(
                isPremiumToolbar,
                onClose = {
                    onEvent(GameDestinationPlayerPageContentEvent.Close)
                },
                onShare = {
                    onEvent(GameDestinationPlayerPageContentEvent.Share)
                },
                onFeedback = onFeedback,
                modifier = Modifier.zIndex(100f),
            )
        }
        // The constraints of this box are what bound the floating toolbar's drag. A state that is
        // neither Loading nor Ready shows neither the skeleton nor the game.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(
                    isVisible = pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Loading,
                ),
        ) {
            // Offsets are in pixels, with the toolbar starting 20 px from the box's top-left
            // corner. They are remembered across recompositions, but they reset if the box leaves
            // composition.
            var toolbarOffsetX by remember { mutableFloatStateOf(20f) }
            var toolbarOffsetY by remember { mutableFloatStateOf(20f) }

            // maxWidth and maxHeight are pixel values, the same unit as the drag amounts they
            // clamp.
            val parentWidth = constraints.maxWidth
            val parentHeight = constraints.maxHeight

            if (pageState is GamesDestinationPlayerViewModel.ViewState.PageState.Ready) {
                AmaliaGameContainer(
                    pageState.config,
                    onTrackEvent = {
                        onEvent(GameDestinationPlayerPageContentEvent.TrackPlayer(it))
                    },
                    onGameEvent = {
                        onEvent(
                            when (it) {
                                // Game events map one-to-one onto page events, and the Error,
                                // InGameResult and InGameProgress payloads are carried over
                                // unchanged.
                                AmaliaGameEvent.Close -> GameDestinationPlayerPageContentEvent.Close
                                is AmaliaGameEvent.Error -> GameDestinationPlayerPageContentEvent.Error(
                                    it.error,
                                )

                                AmaliaGameEvent.GameLoaded -> GameDestinationPlayerPageContentEvent.GameLoaded
                                AmaliaGameEvent.InGameStarted -> GameDestinationPlayerPageContentEvent.InGameStarted
                                AmaliaGameEvent.InGameCompleted -> GameDestinationPlayerPageContentEvent.InGameCompleted
                                is AmaliaGameEvent.InGameResult -> GameDestinationPlayerPageContentEvent.InGameResult(
                                    it.data,
                                )

                                is AmaliaGameEvent.InGameProgress -> GameDestinationPlayerPageContentEvent.InGameProgress(
                                    it.data,
                                )
                            },
                        )
                    },
                )
            }
            if (toolbarType == ToolbarType.Floating) {
                FloatingToolbar(
                    onClose = { onEvent(GameDestinationPlayerPageContentEvent.Close) },
                    modifier = Modifier
                        .offset {
                            // Reading the offsets inside the offset lambda defers them to
                            // placement, so each drag update moves the toolbar without recomposing
                            // it.
                            IntOffset(toolbarOffsetX.roundToInt(), toolbarOffsetY.roundToInt())
                        }
                        .pointerInput(parentWidth, parentHeight) {
                            // Drag the toolbar around, keeping it inside the parent bounds
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                // Here size is the toolbar's own measured size. For example, with
                                // a parent 1080 px wide and a toolbar 200 px wide, x is kept in
                                // 0..880, so an offset of 870 plus a drag of 30 lands on 880.
                                // pointerInput is keyed on the parent size, so gesture detection
                                // restarts with new bounds whenever the box's constraints change.
                                toolbarOffsetX = (toolbarOffsetX + dragAmount.x).coerceIn(
                                    0f,
                                    parentWidth.toFloat() - size.width,
                                )
                                // The vertical clamp works the same way, against parentHeight and
                                // the toolbar height.
                                toolbarOffsetY = (toolbarOffsetY + dragAmount.y).coerceIn(
                                    0f,
                                    parentHeight.toFloat() - size.height,
                                )
                            }
                        },
                )
            }
        }
    }
}

@Composable
internal fun PreviewPageContent(isDarkTheme: Boolean) {
    PreviewTheme(isDarkTheme) {
    }
}
