/*
 * Shows the game-completed success screen, built from the config's completed-success data, with a
 * scale animation while isCompleted is true; nothing is drawn when that data is null.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccess
import nl.garnolin.mcdpg.amalia.game.player.gameview.completed.GameCompletedSuccessData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

@Composable
internal fun CompletedGame(
    completedSuccess: AmaliaGameConfig.CompletedSuccessData?,
    isCompleted: Boolean,
    onClose: (() -> Unit)?,
) {
    // With null completedSuccess no AnimatedVisibility is composed at all, so isCompleted then has
    // no effect.
    completedSuccess?.let {
        // Flipping isCompleted to true scales the screen in; flipping it back scales it out before
        // removal.
        AnimatedVisibility(
            visible = isCompleted,
            enter = scaleIn(),
            exit = scaleOut(),
        ) {
            GameCompletedSuccess(
                GameCompletedSuccessData(
                    title = completedSuccess.title,
                    subtitle = completedSuccess.subtitle,
                    iconImage = completedSuccess.iconImage,
                    // The close action is only offered when a close callback is given
                    close =
                        onClose?.let {
                            // The button label comes from the config's closeText, while the action
                            // is the caller's callback.
                            GameCompletedSuccessData.Close(
                                completedSuccess.closeText,
                                onClose,
                            )
                        },
                ),
            )
        }
    }
}
