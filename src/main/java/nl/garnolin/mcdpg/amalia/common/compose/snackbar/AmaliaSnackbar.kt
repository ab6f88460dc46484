/*
 * Renders a Material 3 snackbar from the host's current data, taking its colors from a composition
 * local. It looks up hardware info from the Koin container to limit the width on tablet-sized
 * devices.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * Snackbar showing the message and action of the given snackbar data.
 *
 * @param snackBarData The snackbar data emitted.
 */
@Composable
@Suppress("MagicNumber")
internal fun AmaliaSnackbar(snackBarData: SnackbarData) {
    // Colors come from the nearest provided AmaliaSnackbarColors, so callers theme the snackbar by
    // providing that local.
    val colors = LocalAmaliaSnackbarColors.current
    val isTablet = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<HardwareInfo>()
        .isTabletSize
    // Tablets limit the snackbar width, phones leave it unbounded
    val maxWidth = when (isTablet) {
        true -> 355.dp
        false -> Dp.Unspecified
    }

    // The action slot always holds a button, even when no action label is set. Clicking it calls
    // performAction, which makes the launcher's showSnackbar return ActionPerformed. The snackbar
    // is at least 64dp high, even for a one-line message.
    Snackbar(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .heightIn(min = 64.dp),
        action = {
            Button(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp),
                onClick = snackBarData::performAction,
                colors = ButtonDefaults.buttonColors(containerColor = colors.buttonBackground, contentColor = colors.buttonText),
                shape = RoundedCornerShape(5.dp),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
            ) {
                // A null label falls back to an empty string, which gives an empty button.
                // Otherwise the label is shown in upper case in the button text color.
                Text(text = (snackBarData.visuals.actionLabel ?: "").uppercase(), color = colors.buttonText, style = MaterialTheme.typography.bodyMedium)
            }
        },
        containerColor = colors.background
    ) {
        Text(
            modifier = Modifier.padding(vertical = 10.dp),
            text = snackBarData.visuals.message,
            color = colors.text,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
