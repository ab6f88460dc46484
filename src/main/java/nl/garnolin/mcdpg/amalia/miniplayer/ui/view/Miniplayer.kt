/*
 * Shows a miniplayer that slides and fades in while a view state exists and slides and fades out
 * when the state becomes null. The last non-null state is held in a Ref and updated on every
 * recomposition. This lets the exit animation keep drawing the old title, progress and buttons
 * after the caller has cleared the state. The two preview functions wrap fixed sample states in a
 * PreviewRoot for the given theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewState

/**
 * A null state hides the player. The three click callbacks are passed straight to
 * MiniplayerContent. The modifier is applied to the content, with fillMaxWidth added, rather than
 * to the animated container.
 */
@Composable
fun Miniplayer(
    state: MiniplayerViewState?,
    onPlayPauseClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isVisible = state != null
    // Keeps the last non-null state so the exit animation still has content to show
    val cachedState = remember {
        Ref<MiniplayerViewState>()
    }
    // A Ref is not observable, so this write happens during composition and does not itself cause
    // a recomposition. A null state leaves the old value in place, and a non-null state replaces
    // it.
    cachedState.value = state ?: cachedState.value

    AnimatedVisibility(
        visible = isVisible,
        enter = slideInHorizontally { it / 2 } + fadeIn(),
        exit = slideOutHorizontally { it / 2 } + fadeOut()
    ) {
        // Stays null, and so draws nothing, if no non-null state has arrived since this call site
        // was first composed.
        cachedState.value?.let {
            MiniplayerContent(
                progress = it.progress,
                title = it.title,
                subtitle = it.subtitle,
                isPlaying = it.isPlaying,
                isLoading = it.isLoading,
                image = it.image,
                onPlayPauseClicked = onPlayPauseClicked,
                onCloseClicked = onCloseClicked,
                onContainerClicked = onContainerClicked,
                modifier = modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Uses a playing, non-loading state at 45% progress with an empty subtitle string.
 */
@Composable
fun PreviewMiniPlayerWithoutSubtitle(theme: PreviewTheme) {
    PreviewRoot(theme) {
        Miniplayer(
            state = MiniplayerViewState(
                image = "",
                title = "Racing Radio",
                subtitle = "",
                isPlaying = true,
                progress = MiniplayerProgress.Finite(0.45f),
                isLoading = false
            ),
            onPlayPauseClicked = {},
            onCloseClicked = {},
            onContainerClicked = {}
        )
    }
}

/**
 * Same sample data as the preview above but with a non-empty subtitle, so the two layouts can be
 * compared.
 */
@Composable
fun PreviewMiniplayerWithSubtitle(theme: PreviewTheme) {
    PreviewRoot(theme) {
        Miniplayer(
            state = MiniplayerViewState(
                image = "",
                title = "Racing Radio",
                subtitle = "Beep beep, so let's ride",
                isPlaying = true,
                progress = MiniplayerProgress.Finite(0.45f),
                isLoading = false
            ),
            onPlayPauseClicked = {},
            onCloseClicked = {},
            onContainerClicked = {}
        )
    }
}
