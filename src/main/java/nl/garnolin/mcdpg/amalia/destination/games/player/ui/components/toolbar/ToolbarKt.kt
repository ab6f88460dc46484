/*
 * Draws the game player's top app bar, taking colors, icons and height from the player theme local
 * and switching between premium and default colors with `isPremium`. The close button is always
 * present. The feedback and share buttons appear only while their callbacks are non-null. Each of
 * those two goes through `AnimatedFadeActionVisibility`, which remembers the last non-null
 * callback so a button can keep drawing during its fade-out after the caller passes null. When
 * premium, a premium icon fills the centered title slot.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@Composable
fun Toolbar(
    isPremium: Boolean,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    onFeedback: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val theme = LocalGameDestinationPlayerTheme.current
    // One palette is picked here and shared by every icon tint and the bar's container color, so a
    // premium bar changes all of them together.
    val colors = if (isPremium) theme.colors.toolbar.premium else theme.colors.toolbar.default

    // For a non-premium toolbar the title lambda emits nothing, which leaves the centered slot
    // empty.
    CenterAlignedTopAppBar(
        title = {
            if (isPremium) {
                // Filling the full toolbar height and centering vertically keeps the premium icon
                // in the middle of the `toolbarHeight` set below.
                Row(modifier = Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        imageVector = ImageVector.vectorResource(id = theme.icons.premiumIconRes),
                        contentDescription = "Premium game icon",
                        alignment = Alignment.Center
                    )
                }
            }
        },
        modifier = modifier.height(theme.dimens.toolbarHeight).fillMaxWidth(),
        navigationIcon = {
            Row(modifier = Modifier.fillMaxHeight()) {
                // `onClose` is not nullable, so this button is never hidden or animated, and UI
                // tests can always find it by the `CloseButton` tag.
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.testTag("CloseButton").align(Alignment.CenterVertically)
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = theme.icons.closeIconRes),
                        contentDescription = provideString(key = StringKey.Common.ContentDescription.Close),
                        tint = colors.icons
                    )
                }
            }
        },
        actions = {
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Feedback is declared before share, so in the actions row it sits to the left of
                // the share button.
                AnimatedFadeActionVisibility(action = onFeedback) { action ->
                    IconButton(
                        onClick = action,
                        modifier = Modifier.testTag("FeedbackButton").align(Alignment.CenterVertically)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = theme.icons.feedbackIconRes),
                            contentDescription = provideString(key = StringKey.Destination.Game.Feedback.IconContentDescription),
                            tint = colors.icons
                        )
                    }
                }

                // If `onShare` changes from a lambda to null, this button fades out instead of
                // disappearing at once; the feedback button behaves the same way.
                AnimatedFadeActionVisibility(action = onShare) { action ->
                    IconButton(
                        onClick = action,
                        modifier = Modifier.testTag("ShareButton").align(Alignment.CenterVertically)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = theme.icons.shareIconRes),
                            contentDescription = provideString(key = StringKey.Common.ContentDescription.Share),
                            tint = colors.icons
                        )
                    }
                }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = colors.background)
    )
}

// Fades the content in and out depending on whether an action is available
@Composable
private fun RowScope.AnimatedFadeActionVisibility(action: (() -> Unit)?, content: @Composable AnimatedVisibilityScope.((() -> Unit)) -> Unit) {
    // `remember` keeps this holder across recompositions. If the first composition passes null, it
    // starts empty and nothing is drawn until a non-null action arrives.
    val lastAction = remember { mutableStateOf(action) }
    // Only non-null actions overwrite the stored one, so a later null leaves the previous callback
    // in place for the exit animation.
    if (action != null) lastAction.value = action
    // Visibility follows the current `action`, while the content reads `lastAction`, so the fade
    // state and the drawn callback can differ for the length of the fade.
    AnimatedVisibility(
        visible = action != null,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            val current = lastAction.value
            if (current != null) {
                // The null check smart-casts the last action so content always gets a non-null callback.
                // Once action is null, the last action stays composed while the exit fade runs.
                content(current)
            }
        }
    )
}

/**
 * The preview takes `isPremium` as a parameter, so both the premium and the default palette can be
 * shown through it.
 */
@Composable
@Preview(showBackground = true)
fun ToolbarPreview(
    isPremium: Boolean
) {
    PreviewTheme {
        // Passing no-op lambdas for both optional callbacks makes the feedback and share buttons
        // visible in the preview.
        Toolbar(
            isPremium = isPremium,
            onClose = {},
            onShare = {},
            onFeedback = {}
        )
    }
}
