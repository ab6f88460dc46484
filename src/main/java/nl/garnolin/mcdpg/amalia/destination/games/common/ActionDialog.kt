/*
 * Builds a themed modal dialog with a title, a message, a single call-to-action button and an
 * optional close icon, plus a preview of it. ActionDialog hosts the content in a Material 3
 * BasicAlertDialog and passes its arguments to the private AlertDialogContent and CloseButton
 * composables. AlertDialogContent reads colors, text styles, the optional logo and button styling
 * from LocalThemeData, so that theme must be provided above the call. ActionDialogCtaButton picks
 * the icon or text button variant.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.IconCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * The caller's modifier goes to the inner Box, not to the dialog window; the dialog keeps its own
 * "ActionDialog" test tag, and testTagsAsResourceId lets UI tests find these tags as resource ids.
 * Clicks outside the dialog dismiss it only when dismissOnClickOutside is true, which is not the
 * default here.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
@Suppress("LongParameterList")
fun ActionDialog(
    title: String,
    message: String,
    ctaText: String,
    onCtaClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    ctaIcon: ImageVector? = null,
    isCloseButtonVisible: Boolean = false,
    dismissOnClickOutside: Boolean = false
) = BasicAlertDialog(
    onDismissRequest = onDismiss,
    modifier = Modifier
        .semantics { testTagsAsResourceId = true }
        .testTag("ActionDialog"),
    properties = DialogProperties(dismissOnClickOutside = dismissOnClickOutside)
) {
    // CloseButton is declared after the content, so it is drawn on top of the card and is not
    // hidden behind it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AlertDialogContent(title, message, ctaIcon, ctaText, onCtaClick)
        CloseButton(isCloseButtonVisible, onDismiss)
    }
}

/**
 * Uses IconCtaButton when ctaIcon is non-null and TextCtaButton otherwise. Both get the same text,
 * theme, click handler and modifier.
 */
@Composable
private fun ActionDialogCtaButton(
    ctaIcon: ImageVector?,
    ctaText: String,
    buttonThemeData: ButtonThemeData,
    onCtaClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (ctaIcon != null) {
        IconCtaButton(ctaText, ctaIcon, buttonThemeData, onCtaClick, modifier)
    } else {
        TextCtaButton(ctaText, buttonThemeData, onCtaClick, modifier)
    }
}

/**
 * The clip comes before the background, so the background is painted with the 10 dp rounded
 * corners. The two padding calls give 40 dp above and below the content and 20 dp on each side.
 */
@Composable
private fun AlertDialogContent(title: String, message: String, ctaIcon: ImageVector?, ctaText: String, onCtaClick: () -> Unit) {
    val material = LocalThemeData.current.material
    val dialog = LocalThemeData.current.dialog
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(material.colors.background)
            .fillMaxWidth()
            .padding(vertical = 40.dp)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 20 dp spacer is inside the let block, so when the theme has no logo there is no gap
        // above the title.
        dialog.icons.logo?.let {
            Image(
                painter = painterResource(it),
                contentDescription = null,
                modifier = Modifier.height(30.dp),
                colorFilter = ColorFilter.tint(dialog.colors.logo)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        Text(text = title, style = dialog.textStyles.title)
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = message, style = dialog.textStyles.message)
        Spacer(modifier = Modifier.height(30.dp))
        ActionDialogCtaButton(ctaIcon, ctaText, dialog.button, onCtaClick, Modifier.testTag("ActionDialogCtaButton"))
    }
}

/**
 * Emits nothing when the button is hidden. Otherwise it calls the same onDismiss that the dialog
 * uses for dismiss requests, so callers cannot tell the two apart.
 */
@Composable
private fun CloseButton(isCloseButtonVisible: Boolean, onDismiss: () -> Unit) {
    if (isCloseButtonVisible) {
        IconButton(onDismiss, Modifier.testTag("ActionDialogCloseButton")) {
            Icon(Icons.Default.Clear, contentDescription = null)
        }
    }
}

/**
 * Shows the dialog with the close button visible and no-op callbacks, inside PreviewRoot with the
 * given dark-theme flag.
 */
@Composable
fun PreviewActionDialog(isDarkTheme: Boolean) =
    PreviewRoot(isDarkTheme) {
        ActionDialog(
            title = "You're one away from losing your streak",
            message = "Message sharing in shared content for the hub",
            ctaText = "Play and keep your streak",
            onCtaClick = { },
            onDismiss = { },
            isCloseButtonVisible = true
        )
    }
