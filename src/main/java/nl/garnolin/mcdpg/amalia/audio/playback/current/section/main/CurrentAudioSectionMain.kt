/*
 * Renders the expanded now-playing view for one audio item as a single vertically scrolling
 * column: share icon, artwork, title, type tag, seekbar with elapsed and total times, playback
 * controls, action bar and description. Every displayed value comes from the state object or the
 * parameters, and every tap, drag or click is handed upward through the callback lambdas, so the
 * only state held here is the scroll position. The artwork transition is picked from state.change,
 * so queue moves slide while other changes fade. A bottom scroll fade is stacked over the column
 * and shown only when the description has visible text, and a trailing spacer of the fade's height
 * keeps the last lines reachable above it.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioTypeTag
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.CurrentAudioActionBar
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFade
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.common.fade.CurrentAudioSectionScrollFadeValue
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImage
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Main section showing all the current audio info in a scrollable column,
 * with a scroll fade when a description is present.
 */
@Suppress("LongMethod")
@Composable
internal fun CurrentAudioSectionMain(
    state: CurrentAudioSectionState.Main,
    // Image
    imageUrl: String?,
    // Type tag
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    // Playback seek
    onSeek: (fraction: Float) -> Unit,
    onSeekFinished: () -> Unit,
    // Share and queue
    showShareIcon: Boolean,
    onShareClick: (ShareInfo?) -> Unit,
    onQueueClick: () -> Unit,
    // Controls
    onControlClick: (CurrentAudioControl) -> Unit,
    // Action bar
    onSpeedClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    // Theme
    backgroundColor: Color,
    foregroundColor: Color,
    // Top offset of the scrollable content
    initialScrollOffset: Dp
) {
    // Remembered so the scroll position survives recompositions caused by frequent state updates
    // such as progress ticks.
    val scrollState = rememberScrollState()
    val description = state.description
    // Only a description with at least one non-whitespace character shows the fade; null, empty or
    // blank text such as "   " hides it, while the description Crossfade below still renders, as
    // empty text for null.
    val showFade = !description.isNullOrBlank()

    // The Box lets the scroll fade be layered over the scrolling Column and aligned to the bottom
    // regardless of scroll position.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            // The offset sits inside the scroll area, so this gap scrolls away with the content
            // instead of staying fixed at the top.
            Spacer(modifier = Modifier.height(initialScrollOffset))

            // Top content.
            if (showShareIcon) {
                // Aligned to the end of the outer Column; the tap passes state.shareInfo, which
                // may be null, straight to onShareClick.
                Image(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 15.dp)
                        .clickable { onShareClick(state.shareInfo) },
                    painter = painterResource(R.drawable.mcdpg_ic_share),
                    contentDescription = provideString(StringKey.Common.ContentDescription.Share)
                )
            }
            // This gap is kept even when the share icon is hidden, so the artwork only moves up by
            // the icon's height.
            Spacer(modifier = Modifier.height(30.dp))

            // Image
            AnimatedContent(
                targetState = imageUrl,
                transitionSpec = {
                    fun slide(direction: AnimatedContentTransitionScope.SlideDirection) =
                        slideIntoContainer(direction) togetherWith slideOutOfContainer(direction)

                    when (state.change) {
                        // The transition runs only when imageUrl changes, and state.change is read
                        // at that moment: forwards slides the new artwork in and the old one out
                        // toward the left, backwards toward the right.
                        CurrentAudioSectionState.Main.Change.ForwardsInQueue ->
                            slide(AnimatedContentTransitionScope.SlideDirection.Left)
                        CurrentAudioSectionState.Main.Change.BackwardsInQueue ->
                            slide(AnimatedContentTransitionScope.SlideDirection.Right)
                        // Any other change, or a change whose direction is unknown, crossfades
                        // instead of sliding.
                        CurrentAudioSectionState.Main.Change.Other -> fadeIn() togetherWith fadeOut()
                    }
                },
                label = "Audio image"
            ) { url ->
                AmaliaImage(
                    modifier = Modifier.fillMaxWidth(0.5f),
                    imageUrl = url,
                    contentScale = ContentScale.Crop
                )
            }

            // Middle content.
            Column(modifier = Modifier.padding(horizontal = 15.dp)) {
                Spacer(modifier = Modifier.height(15.dp))
                // Setting both minLines and maxLines to 2 makes the title always take two lines: a
                // one-line title is padded and a longer one ends in an ellipsis, so content below
                // does not jump when the title changes.
                val titleLines = 2
                // Crossfade is keyed on the title text, so only a different title triggers the
                // fade; a null title is shown as empty text.
                Crossfade(targetState = state.title, label = "Audio Title") { title ->
                    Text(
                        text = title.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        color = foregroundColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 23.4.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = titleLines,
                        minLines = titleLines
                    )
                }
                // Small gap between the title and the fixed-height type tag row.
                Spacer(modifier = Modifier.height(3.dp))

                // Type tag
                Box(modifier = Modifier.height(15.dp)) {
                    // Maps the tag to the caller-supplied drawable; None yields null, so nothing
                    // is drawn.
                    val icon = when (state.typeTag) {
                        CurrentAudioTypeTag.Premium -> premiumIconRes
                        CurrentAudioTypeTag.Live -> liveIconRes
                        CurrentAudioTypeTag.None -> null
                    }
                    // Each tag uses its own string key, and None yields null, matching the icon
                    // mapping above.
                    val contentDescription = when (state.typeTag) {
                        CurrentAudioTypeTag.Premium -> StringKey.Common.ContentDescription.Premium
                        CurrentAudioTypeTag.Live -> StringKey.Media.Playback.Live
                        CurrentAudioTypeTag.None -> null
                    }
                    // Keyed on the resource id, so switching Premium to Live fades between icons;
                    // the surrounding 15dp Box keeps the row's height when None draws nothing. The
                    // Image appears only when both icon and description are non-null, which the
                    // mappings give for Premium and Live.
                    Crossfade(targetState = icon, label = "TypeTag icon") { iconRes ->
                        if (iconRes != null && contentDescription != null) {
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = provideString(contentDescription)
                            )
                        }
                    }
                }

                // Seekbar
                if (state.showSeekbar) {
                    // The Slider's default range is 0 to 1, matching the fraction; null progress
                    // puts the thumb at the start. The thumb follows state.progressFraction, so a
                    // drag only moves it once the caller feeds new progress back; onSeek receives
                    // each drag value and onSeekFinished fires on release.
                    Slider(
                        value = state.progressFraction ?: 0f,
                        onValueChange = onSeek,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChangeFinished = onSeekFinished,
                        colors = SliderDefaults.colors(
                            thumbColor = foregroundColor,
                            activeTrackColor = foregroundColor,
                            inactiveTrackColor = foregroundColor.copy(alpha = 0.3f)
                        )
                    )
                }
                // The weighted spacer pushes elapsed time to the left edge and total duration to
                // the right; this row stays visible even when the seekbar is hidden, and null
                // values show as empty text.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = state.progressTime.orEmpty(),
                        fontSize = 14.sp,
                        color = foregroundColor
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = state.totalDuration.orEmpty(),
                        fontSize = 14.sp,
                        color = foregroundColor
                    )
                }

                // Equal 22dp gaps above and below the control bar keep it visually centred between
                // the times and the action bar.
                Spacer(modifier = Modifier.height(22.dp))

                // Controls
                CurrentAudioControlBar(
                    isPlaying = state.isPlaying,
                    controls = state.controls,
                    onControlClick = onControlClick
                )

                Spacer(modifier = Modifier.height(22.dp))

                // Action bar
                CurrentAudioActionBar(
                    speedName = state.currentSpeedName,
                    onSpeedClick = onSpeedClick,
                    onQueueClick = onQueueClick,
                    actions = actions,
                    backgroundColor = backgroundColor,
                    foregroundColor = foregroundColor
                )
                // Short gap before the description, which may be long and is the main reason the
                // column scrolls.
                Spacer(modifier = Modifier.height(10.dp))

                // Bottom content.
                Crossfade(targetState = description, label = "Audio Description") { text ->
                    Text(
                        text = text.orEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        color = foregroundColor,
                        fontSize = 16.sp,
                        lineHeight = 20.8.sp
                    )
                }
                // Bottom space equal to the fade overlay's height, so when scrolled to the end the
                // description's last line sits above the fade rather than under it.
                Spacer(modifier = Modifier.height(CurrentAudioSectionScrollFadeValue.height))
            }
        }

        // Scroll fade display over content.
        CurrentAudioSectionScrollFade(
            isVisible = showFade,
            backgroundColor = backgroundColor,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Preview screen for CurrentAudioSectionMain.
 */
@Composable
@Preview
internal fun PreviewCurrentAudioSectionMain() {
    // Uses shared mock state and actions with no-op callbacks so the layout can be viewed in the
    // IDE preview without a running player.
    val stateMain = CurrentAudioMockData.stateMain
    val actions = CurrentAudioMockData.actions
    CurrentAudioSectionMain(
        state = stateMain,
        imageUrl = "",
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        liveIconRes = R.drawable.mcdpg_current_audio_live,
        onSeek = {},
        onSeekFinished = {},
        showShareIcon = true,
        onShareClick = {},
        onQueueClick = {},
        onControlClick = {},
        onSpeedClick = {},
        actions = actions,
        backgroundColor = Color.Black,
        foregroundColor = Color.Transparent,
        initialScrollOffset = 10.dp
    )
}
