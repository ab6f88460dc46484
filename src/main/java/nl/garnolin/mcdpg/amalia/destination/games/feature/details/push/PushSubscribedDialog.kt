/*
 * Shows a one-button confirmation dialog whose title, message and button text come from the
 * composition's string provider, but only while the caller's flag is true. The button and the
 * dialog's dismiss both call the same close callback. The preview renders the dialog once for each
 * Boolean the provider supplies, passed through as the dark-theme flag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.push

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

/**
 * @param showDialog - Controls dialog visibility.
 * @param onClose - Callback to dismiss dialog.
 */
@Composable
fun PushSubscribedDialog(
    showDialog: Boolean,
    onClose: () -> Unit
) {
    // When false, nothing is composed, so the caller owns visibility and must clear the flag in
    // onClose or the dialog stays up.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current
        // Tapping outside is turned off, and every other close path runs onClose; the test tag
        // lets UI tests locate the dialog.
        ActionDialog(
            title = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogTitle),
            message = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogMessage),
            ctaText = stringProvider.getString(StringKey.Destination.Game.Push.SubscribedDialogClose),
            onCtaClick = onClose,
            onDismiss = onClose,
            modifier = Modifier.testTag("PushSubscribedDialog"),
            dismissOnClickOutside = false,
        )
    }
}

@Preview
@Composable
fun PreviewPushSubscribedDialog(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) {
    // The dialog is forced visible with a no-op close, inside a minimum-size centered box so it
    // has room to draw.
    PreviewRoot(
        isDarkTheme = isDarkTheme,
        content = {
            Box(
                modifier = Modifier.widthIn(min = 250.dp).heightIn(min = 200.dp),
                contentAlignment = Alignment.Center
            ) {
                PushSubscribedDialog(
                    showDialog = true,
                    onClose = {}
                )
            }
        }
    )
}
