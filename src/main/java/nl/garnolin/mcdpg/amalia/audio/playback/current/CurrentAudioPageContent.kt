/*
 * Builds the full-screen current-audio page: a background layer, the active section on top of it,
 * and a drag-handle image drawn over everything. The section state picks either the main player
 * section or the queue section, and AnimatedContent cross-fades between them. Callbacks and colors
 * are passed straight through to whichever section is shown, and nothing here holds state of its
 * own.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioControl
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.CurrentAudioSectionMain
import nl.garnolin.mcdpg.amalia.audio.playback.current.section.queue.CurrentAudioSectionQueue
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * The Main section receives the seek, share, queue, control and speed callbacks along with
 * liveIconRes and showShareIcon. The Queue section receives only closeQueue plus the shared icon,
 * actions and colors. A callback meant for the other section has no effect while this one is
 * shown.
 */
@Composable
internal fun CurrentAudioPageContent(
    sectionState: CurrentAudioSectionState,
    imageUrl: String?,
    @DrawableRes premiumIconRes: Int,
    @DrawableRes liveIconRes: Int,
    onSeek: (Float) -> Unit,
    onSeekFinished: () -> Unit,
    showShareIcon: Boolean,
    onShareClick: (ShareInfo?) -> Unit,
    onControlClick: (CurrentAudioControl) -> Unit,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    closeQueue: () -> Unit,
    actions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
) {
    CurrentAudioPageContentBackground(imageUrl = imageUrl, backgroundColor = backgroundColor) {
        // Box draws its children in order, so the animated section is laid out first and the
        // handle Column is painted above it.
        Box(modifier = Modifier.fillMaxSize()) {
            // Because contentKey is the state's class, only a switch between Main and Queue
            // triggers the fade. A new Main state replacing an older Main state recomposes in
            // place with no transition.
            AnimatedContent(
                targetState = sectionState,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentKey = { it::class },
                label = "AmaliaCurrentAudioSection"
            ) { sectionStateTarget ->
                // Leaves room for the handle spacer and the handle drawn on top
                val contentTopPadding = 10.dp + 5.dp
                when (sectionStateTarget) {
                    is CurrentAudioSectionState.Main -> CurrentAudioSectionMain(
                        state = sectionStateTarget,
                        imageUrl = imageUrl,
                        premiumIconRes = premiumIconRes,
                        liveIconRes = liveIconRes,
                        onSeek = onSeek,
                        onSeekFinished = onSeekFinished,
                        showShareIcon = showShareIcon,
                        onShareClick = onShareClick,
                        onQueueClick = onQueueClick,
                        onControlClick = onControlClick,
                        onSpeedClick = onSpeedClick,
                        actions = actions,
                        backgroundColor = backgroundColor,
                        foregroundColor = foregroundColor,
                        initialScrollOffset = contentTopPadding
                    )
                    is CurrentAudioSectionState.Queue -> CurrentAudioSectionQueue(
                        state = sectionStateTarget,
                        closeQueue = closeQueue,
                        premiumIconRes = premiumIconRes,
                        actions = actions,
                        backgroundColor = backgroundColor,
                        foregroundColor = foregroundColor,
                        initialScrollOffset = contentTopPadding
                    )
                }
            }

            // The 10dp spacer plus the 5dp handle add up to the 15dp contentTopPadding passed to
            // both sections, so a change to either height must be matched there or content will
            // start under the handle.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(10.dp))

                // With a null contentDescription, accessibility services treat the handle as
                // decorative.
                Image(
                    painter = painterResource(R.drawable.mcdpg_current_audio_handle),
                    contentDescription = null,
                    modifier = Modifier
                        .height(5.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

/**
 * A non-null imageUrl puts the content in front of a blurred copy of the image. A null imageUrl
 * puts the content on a plain box filled with backgroundColor. Either way the content fills the
 * whole size.
 */
@Composable
private fun CurrentAudioPageContentBackground(
    imageUrl: String?,
    backgroundColor: Color,
    content: @Composable () -> Unit,
) {
    if (imageUrl != null) {
        // The fade color is backgroundColor at half opacity. For example, Color.Black becomes
        // black with alpha 0.5 over the blurred image, which tints it toward the page color while
        // leaving the image partly visible.
        BlurredImage(
            imageUrl = imageUrl,
            fadeColor = backgroundColor.copy(alpha = 0.5f),
            modifier = Modifier.fillMaxSize(),
            blurRadius = 8f,
            blurSampling = 40f,
            foreground = content
        )
    } else {
        // The plain box fills the same space as the blurred image would, so sections lay out the
        // same whether or not an image URL is present.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)) {
            content()
        }
    }
}

/**
 * Renders the Main section with mock state and actions, no-op callbacks and white-on-black colors,
 * so the preview shows only layout and styling.
 */
@Preview
@Composable
fun PreviewCurrentAudioPageContent() {
    CurrentAudioPageContent(
        sectionState = CurrentAudioMockData.stateMain,
        imageUrl = "",
        premiumIconRes = R.drawable.mcdpg_ic_premium_game,
        liveIconRes = R.drawable.mcdpg_current_audio_live,
        onSeek = {},
        onSeekFinished = {},
        showShareIcon = true,
        onShareClick = {},
        onControlClick = {},
        onSpeedClick = {},
        onQueueClick = {},
        closeQueue = {},
        actions = CurrentAudioMockData.actions,
        backgroundColor = Color.Black,
        foregroundColor = Color.White
    )
}
