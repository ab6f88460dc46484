/*
 * Draws the consent wall card, a bordered and centered column holding a warning icon, an
 * explanatory message and an underlined text button. Both texts come from string resource ids
 * passed in by the caller. The button only forwards taps to onConsentChange, so the caller decides
 * which consent flow opens.
 */
package consent2

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun ConsentWallCompose(
    @StringRes textRes: Int,
    @StringRes buttonRes: Int,
    onConsentChange: (() -> Unit),
) {
    // The first padding sets the card off from its surroundings, the border is drawn inside that
    // padding, and the second padding spaces the content from the border; changing this order
    // would move the border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = 16.dp)
            .border(width = 2.dp, color = colorResource(R.color.grey))
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon's description comes from a string resource so screen readers can announce it.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = stringResource(R.string.warning_icon),
            modifier = Modifier.size(size = 60.dp),
            tint = colorResource(R.color.brandColor)
        )
        Text(
            text = stringResource(textRes),
            color = colorResource(R.color.grey),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // Each tap calls onConsentChange with no arguments.
        TextButton(onClick = { onConsentChange() }) {
            Text(
                text = stringResource(buttonRes),
                color = colorResource(R.color.tertiaryColor),
                fontWeight = FontWeight.Bold,
                style = TextStyle(textDecoration = TextDecoration.Underline),
            )
        }
    }
}
