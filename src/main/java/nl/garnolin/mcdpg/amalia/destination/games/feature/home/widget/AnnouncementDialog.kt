/*
 * Shows a localized announcement dialog on the games home screen while a caller-supplied flag is
 * true, plus a preview of it. The composable reads the title, message and button text from the
 * current string provider and passes them to ActionDialog. Both the button click and a tap outside
 * go to the same onDismiss callback. The caller owns the visibility flag and must clear it in
 * onDismiss for the dialog to close.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

@Composable
internal fun AnnouncementDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit
) {
    // When showDialog is false nothing is composed, so the dialog disappears on the next
    // recomposition.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current
        // UI tests can find the dialog by the "AnnouncementDialog" test tag.
        ActionDialog(
            title = stringProvider.getString(StringKey.Destination.Game.Home.Today.ExploreAnnouncementTitle),
            message = stringProvider.getString(StringKey.Destination.Game.Home.Today.ExploreAnnouncementMessage),
            ctaText = stringProvider.getString(StringKey.Destination.Game.Home.Today.ExploreAnnouncementCta),
            onCtaClick = onDismiss,
            onDismiss = onDismiss,
            modifier = Modifier.testTag("AnnouncementDialog"),
            dismissOnClickOutside = true
        )
    }
}

/**
 * The dark-theme flag comes from BooleanPreviewProvider.
 */
@PreviewLightDark
@Composable
fun PreviewAnnouncementDialog(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean
) = PreviewRoot(isDarkTheme = isDarkTheme) {
    // The minimum size gives the preview canvas room to show the dialog.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .widthIn(min = 250.dp)
            .heightIn(min = 200.dp)
    ) {
        // Always visible with a no-op dismiss, so the preview always renders the dialog.
        AnnouncementDialog(
            showDialog = true,
            onDismiss = {}
        )
    }
}
