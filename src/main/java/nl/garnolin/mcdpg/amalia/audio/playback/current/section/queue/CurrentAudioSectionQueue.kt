/*
 * Shows the playback queue as one vertically scrolling list. The first list item is a header built
 * from a top offset, the action bar, a "currently playing" heading, the current item and an "up
 * next" heading. After it comes one row per upcoming item, then a closing spacer. A fade is drawn
 * over the bottom of the list, and the list's scroll state decides whether it is visible. Every
 * row is drawn by CurrentAudioQueueItem with the same colors and badge drawable.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.CurrentAudioActionBar
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

private val lambda1: @Composable LazyItemScope.() -> Unit =
    { Spacer(modifier = Modifier.height(CurrentAudioSectionScrollFadeValue.height)) }

@Composable
fun CurrentAudioSectionQueue(
    state: CurrentAudioSectionState.Queue,
    closeQueue: () -> Unit,
    premiumIconRes: Int,
    actions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    initialScrollOffset: Dp
) {
    // Remembering the state keeps the scroll position across recompositions. The same state is
    // read for canScrollBackward and canScrollForward, so the fade updates as the user scrolls.
    val lazyListState = rememberLazyListState()
    // The fade is shown as long as the list can still scroll in either direction
    val showFade = lazyListState.canScrollBackward || lazyListState.canScrollForward
    // The Box lets the fade overlay sit on top of the list, not below it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The 15dp horizontal padding applies to every list item, including the header.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 15.dp),
            state = lazyListState
        ) {
            // The whole header is one lazy item, so it scrolls away with the queue instead of
            // staying pinned.
            item {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The caller's offset is added to a fixed 15dp gap. With the preview's 10.dp,
                    // the action bar starts 25dp below the top of the list.
                    Spacer(modifier = Modifier.height(initialScrollOffset))
                    Spacer(modifier = Modifier.height(15.dp))

                    // The same closeQueue callback is passed to both positional callback
                    // parameters. The clickable modifier also calls it when the bar itself is
                    // tapped.
                    CurrentAudioActionBar(
                        state.currentSpeedName,
                        closeQueue,
                        closeQueue,
                        actions,
                        backgroundColor,
                        foregroundColor,
                        modifier = Modifier.clickable { closeQueue() }
                    )

                    Spacer(modifier = Modifier.height(30.dp))

                    Title(StringKey.Media.Audio.Queue.CurrentPlaying, foregroundColor)

                    Spacer(modifier = Modifier.height(10.dp))

                    // The currently playing item uses the same row composable as the upcoming
                    // items, so both look the same.
                    CurrentAudioQueueItem(
                        item = state.currentItem,
                        premiumIconRes = premiumIconRes,
                        backgroundColor = backgroundColor,
                        foregroundColor = foregroundColor
                    )

                    Spacer(modifier = Modifier.height(30.dp))

                    Title(StringKey.Media.Audio.Queue.UpNext, foregroundColor)

                    Spacer(modifier = Modifier.height(10.dp))
                }
            }

            // Each upcoming item gets its own lazy item followed by a 10dp gap. If nextItems is
            // empty, the "up next" heading still shows, with nothing under it.
            items(state.nextItems) { item ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CurrentAudioQueueItem(
                        item = item,
                        premiumIconRes = premiumIconRes,
                        backgroundColor = backgroundColor,
                        foregroundColor = foregroundColor
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                }
            }

            // The trailing 15dp spacer leaves room below the last row when the list is scrolled to
            // the end.
            item {
                Spacer(modifier = Modifier.height(15.dp))
            }
        }

        // The fade is aligned to the bottom center over the list. It gets showFade, which is false
        // when the whole queue fits without scrolling.
        CurrentAudioSectionScrollFade(
            showFade,
            backgroundColor,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Renders the mock queue state with white text on black and a 10.dp top offset. The close callback
 * does nothing.
 */
@Composable
@Preview
fun PreviewCurrentAudioSectionQueue() {
    val data = CurrentAudioMockData

    CurrentAudioSectionQueue(data.stateQueue, {}, R.drawable.mcdpg_ic_premium_game, data.actions, Color.Black, Color.White, 10.dp)
}

/**
 * Shared heading style for both section titles. The line height of 20.8sp is 1.3 times the 16sp
 * font size, the same ratio used for the item titles.
 */
@Composable
private fun Title(key: StringKey, foregroundColor: Color) {
    Text(
        text = key.provideString(),
        color = foregroundColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.8.sp
    )
}
