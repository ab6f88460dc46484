/*
 * Shows the current-audio screen as a bottom sheet, passing the view model's state, resources and
 * callbacks to CurrentAudioPageContent. Back handling depends on the section state. In the main
 * view it hides the sheet and then closes. In the queue view it only closes the queue. Sharing
 * runs through a local helper that first notifies the view model and then starts the share intent.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheet
import nl.garnolin.mcdpg.amalia.common.compose.sheet.AmaliaBottomSheetProperties
import nl.garnolin.mcdpg.amalia.common.compose.sheet.rememberAmaliaBottomSheetState
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo

@Composable
fun CurrentAudioPage(
    viewModel: CurrentAudioViewModel,
    onClose: () -> Unit
) {
    val state = viewModel.state
    // Lets the back handler run the suspending hide() without blocking.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Light content on a dark background.
    val foregroundColor = AmaliaColors.White
    val backgroundColor = AmaliaColors.Black
    // h1 is the sheet's top padding and h2 the radius of its two top corners.
    val h1 = 10.dp
    val h2 = 30.dp

    val sheetState = rememberAmaliaBottomSheetState()
    // Back hides the sheet from the main view, or leaves the queue view
    BackHandler {
        when (state) {
            is CurrentAudioSectionState.Main -> {
                // onClose sits inside the same coroutine after hide(), so it runs only once hide()
                // has returned.
                scope.launch {
                    sheetState.hide()
                    onClose()
                }
            }

            is CurrentAudioSectionState.Queue -> {
                // Returns to the main view and leaves the sheet open.
                viewModel.closeQueue()
            }
        }
    }

    // A null ShareInfo returns early, so the view model is not notified and no activity is
    // started.
    fun share(model: CurrentAudioViewModel, info: ShareInfo?) {
        info ?: return
        model.onShareButtonPressed()
        // The intent comes from ShareInfo.toIntent and is started on the composition's Context.
        context.startActivity(info.toIntent(context))
    }

    // On a dismiss request onClose is called directly, without the hide() step the back handler
    // uses.
    AmaliaBottomSheet(
        modifier = Modifier
            .padding(top = h1)
            .fillMaxWidth(),
        onDismissRequest = onClose,
        sheetState = sheetState,
        properties = AmaliaBottomSheetProperties(false),
        shape = RoundedCornerShape(topStart = h2, topEnd = h2),
        sheetContent = {
            CurrentAudioPageContent(
                sectionState = state,
                imageUrl = viewModel.imageUrl,
                premiumIconRes = viewModel.premiumIconRes,
                liveIconRes = viewModel.liveIconRes,
                onSeek = viewModel::onSeek,
                onSeekFinished = viewModel::onSeekFinished,
                showShareIcon = viewModel.shareEnabled,
                onShareClick = { share(viewModel, it) },
                onControlClick = viewModel::onControlClick,
                onSpeedClick = viewModel::onSpeedClick,
                onQueueClick = viewModel::onQueueClick,
                closeQueue = viewModel::closeQueue,
                actions = viewModel.actions,
                backgroundColor = backgroundColor,
                foregroundColor = foregroundColor,
            )
        }
    )
}
