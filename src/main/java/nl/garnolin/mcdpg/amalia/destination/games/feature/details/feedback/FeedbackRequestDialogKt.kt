/*
 * Shows a feedback request dialog only while the caller's showDialog flag is true. It fills the
 * shared ActionDialog with a title, a message and call-to-action text from the composition's
 * string provider, and a feedback icon from the current theme. Both callbacks are passed through
 * unchanged, so the caller decides what a CTA click or a dismissal does, including setting
 * showDialog back to false. A preview composes the dialog inside PreviewRoot once for each
 * BooleanPreviewProvider value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.y
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
@Suppress("ktlint")
// tag::params[]
fun FeedbackRequestDialog(
    showDialog: Boolean,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
// end::params[]
) {
    // When showDialog is false nothing is composed, so no strings or icon are looked up and the
    // dialog vanishes on the next recomposition after the flag flips.
    if (showDialog) {
        val stringProvider = LocalStringProvider.current
        val title = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestTitle)
        val message = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestMessage)
        val requestDialogCtaText = stringProvider.getString(StringKey.Destination.Game.Feedback.RequestCta)
        // The icon resource comes from LocalThemeData, so the dialog shows whichever feedback icon
        // the surrounding theme provides.
        val iconFeedback = ImageVector.vectorResource(LocalThemeData.current.dialog.icons.feedback)
// tag::usage[]
        ActionDialog(
            title = title,
            message = message,
            ctaText = requestDialogCtaText,
            onCtaClick = onCtaClick,
            onDismiss = onDismiss,
            ctaIcon = iconFeedback,
            modifier = Modifier.testTag("FeedbackRequestDialog"),
        )
// end::usage[]
    }
}

@Preview
@Composable
internal fun PreviewFeedbackRequestDialog(
    @PreviewParameter(BooleanPreviewProvider::class) isDarkTheme: Boolean,
) {
    PreviewRoot(isDarkTheme = isDarkTheme) {
        Box(modifier = Modifier.y(250.dp).k(200.dp)) {
            // showDialog is fixed to true and the callbacks do nothing, so the preview always
            // renders the open dialog.
            FeedbackRequestDialog(
                showDialog = true,
                onCtaClick = {},
                onDismiss = {},
            )
        }
    }
}
