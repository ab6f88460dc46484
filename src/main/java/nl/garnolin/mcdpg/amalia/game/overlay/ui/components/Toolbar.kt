/*
 * Draws a fixed-height top bar for the game overlay. Its colors and icons come from the theme in
 * LocalGameOverlayTheme. A close button sits at the start. When a share callback is given, a
 * weighted spacer pushes a share button to the end, and that button fades in or out as the
 * callback appears or disappears.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * Top bar with close and optional share actions.
 *
 * @param onClose Called when the close button is clicked.
 * @param onShare Called when share is clicked, or null to hide the share button.
 * @param modifier Modifier applied to the toolbar root.
 */
@Composable
internal fun Toolbar(
  onClose: () -> Unit,
  onShare: (() -> Unit)?,
  modifier: Modifier = Modifier,
) {
  // Reads the theme from the composition local, so the bar uses whatever overlay theme an ancestor
  // provides.
  val theme = LocalGameOverlayTheme.current
  // Full width and a 64 dp height are chained after the caller's modifier.
  Surface(modifier = modifier.fillMaxWidth().height(64.dp), color = theme.colors.toolbar.background) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
      Box {
        IconButton(onClick = onClose) {
          Icon(
            imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
            contentDescription = provideString(StringKey.Common.ContentDescription.Back),
            tint = theme.colors.toolbar.closeIcon,
          )
        }
      }
      // This spacer takes all leftover width, so the share button ends up at the row's end even
      // though the arrangement is Start.
      Spacer(Modifier.weight(1f))
      // Visibility follows whether onShare is null, so switching between a callback and null
      // animates the button instead of popping it.
      AnimatedVisibility(visible = onShare != null, enter = fadeIn(), exit = fadeOut()) {
        // The let turns the nullable callback into a non-null one for IconButton.
        onShare?.let { share ->
          Box {
            IconButton(onClick = share) {
              Icon(
                imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                tint = theme.colors.toolbar.shareIcon,
              )
            }
          }
        }
      }
    }
  }
}

@Composable
fun ToolbarPreview() {
  PreviewTheme {
    // A non-null onShare makes the preview show both buttons.
    Toolbar(onClose = {}, onShare = {})
  }
}
