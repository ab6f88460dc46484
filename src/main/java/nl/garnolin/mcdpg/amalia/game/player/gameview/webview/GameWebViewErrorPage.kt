/*
 * Draws the error screen shown in place of the game: a title, a network-problem message, a retry
 * button with a replay icon, and the error code. These are stacked from the top and centred
 * horizontally. Colours and text styles come from the game container's composition locals, and all
 * text comes from string keys, so the screen follows the surrounding theme and language. Pressing
 * the button only calls onRetry; the page itself holds no state.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.R
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

@Composable
internal fun GameWebViewErrorPage(
    errorCode: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read from composition locals, so the theme is whatever the nearest provider above this
    // composable supplies.
    val colors = LocalGameContainerColors.current
    val typography = LocalGameContainerTypography.current
    // The outer 20dp padding is applied after the caller's modifier, so it adds to any padding the
    // caller sets.
    Column(
        modifier = modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = provideString(StringKey.GamePlayer.Error.Title),
            style = typography.errorTitle
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = provideString(StringKey.GamePlayer.Error.NetworkMessage),
            style = typography.errorMessage
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The button only forwards the click; reloading the game is left to the caller's onRetry.
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.errorRetryButton
            )
        ) {
            // One key serves both the icon's content description and the visible label.
            val retry = StringKey.GamePlayer.Error.Retry
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_replay),
                contentDescription = provideString(retry),
                tint = colors.errorRetryButtonText
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = provideString(retry),
                style = typography.errorRetry,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // errorCode goes through the string key rather than being shown alone, so the surrounding
        // wording comes from provideString.
        Text(
            text = provideString(StringKey.GamePlayer.Error.ErrorCode(errorCode)),
            style = typography.errorCode
        )
    }
}
