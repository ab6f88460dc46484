/*
 * Renders the sheet that asks whether the game screen is stuck, and turns each of its three
 * controls into one ReportScreenStuckOption passed to onClick. Colours and text styles come from
 * the composition-local game player theme, and every visible string comes from a provideString
 * key. The close icon and the stop-asking button report No, while the report button reports Yes
 * and then shows a short toast. CtaButton draws the two text buttons and forwards their clicks to
 * the lambda each caller gives it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

/**
 * Closing the sheet sends No with stopAsking false, while the stop-asking button sends No with
 * stopAsking true, so the view model can tell a dismissal from an explicit refusal.
 */
@Composable
public fun ReportScreenStuckBottomSheetContent(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    modifier: Modifier = Modifier
) {
    val gamesTheme = LocalGameDestinationPlayerTheme.current
    val bottomSheet = gamesTheme.bottomSheet
    val context = LocalContext.current
    // The confirmation text is read here, during composition, so the click handler only uses the
    // already captured string when it shows the toast.
    val reportConfirmationText = provideString(StringKey.Destination.Game.GameStuckDialog.ReportConfirmation)

    // The suppression applies to the whole Box expression below, covering all the dp literals in
    // it.
    @Suppress("MagicNumber")
    Box(modifier) {
        // With no alignment set, the icon sits at the Box's top-start corner, and the Column is
        // drawn after it over the same area.
        IconButton(
            onClick = {
                onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(stopAsking = false))
            }
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_close),
                contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                tint = bottomSheet.closeIconColor
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .padding(top = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Title),
                style = bottomSheet.title,
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center
            )
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Message),
                style = bottomSheet.body,
                textAlign = TextAlign.Center
            )
            // A Spacer with padding on all sides takes 10dp on each side, so this leaves a 20dp
            // vertical gap under the message; the closing Spacer adds the same 20dp below the
            // buttons.
            Spacer(modifier = Modifier.padding(10.dp))
            Row {
                CtaButton(
                    onClick = {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(stopAsking = true))
                    },
                    button = bottomSheet.secondaryButton,
                    textStyle = bottomSheet.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.StopAsking)
                )
                // This is a fixed 15dp gap between the two buttons; neither button has a weight,
                // so each is only as wide as its text.
                Spacer(modifier = Modifier.width(15.dp))
                // The toast is shown right after onClick returns, whatever the view model then
                // does with Yes.
                CtaButton(
                    onClick = {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes)
                        Toast.makeText(
                            context,
                            reportConfirmationText,
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    button = bottomSheet.ctaButton,
                    textStyle = bottomSheet.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.Report)
                )
            }
            Spacer(modifier = Modifier.padding(10.dp))
        }
    }
}

/**
 * Draws a text button styled from a theme Button entry, which supplies the corner radius,
 * background and border colour, while the border width is always 1dp. Clicks reach onClick through
 * a wrapper that is rebuilt only when onClick changes.
 */
@Suppress("LongMethod")
@Composable
private fun CtaButton(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    button: GameDestinationPlayerTheme.Button,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    // The option passed here is ignored by the callers, which report their own option.
    val onClickAnswer = remember(onClick) {
        { onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes) }
    }
    Button(
        onClick = onClickAnswer,
        modifier = modifier,
        shape = RoundedCornerShape(button.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(containerColor = button.colors.background),
        border = BorderStroke(1.dp, button.colors.border)
    ) {
        // The explicit fontSize overrides the size in textStyle, so the reused title style shows
        // at 14sp on both buttons.
        Text(
            text = text,
            style = textStyle,
            fontSize = 14.sp
        )
    }
}
