/*
 * Builds a full-screen error state as one centred vertical column: a picture, a bold title, a
 * description and an optional action button. Every text is read from a string resource, so callers
 * pass resource ids, not strings.
 */
package error.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Centred error picture, title and description; the button shows only when both its text and
 * callback are given.
 */
@Composable
internal fun ErrorContent(
    modifier: Modifier,
    @DrawableRes errorDrawableRes: Int,
    @StringRes errorTitleRes: Int,
    @StringRes errorDescriptionRes: Int,
    @StringRes buttonTextRes: Int?,
    onButtonTap: (() -> Unit)?,
) {
    // fillMaxSize comes after the caller's modifier, so the column takes all the space it is
    // given, and the 24dp padding falls inside that space.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the picture as decorative, so the title and description
        // carry the meaning for accessibility services.
        Image(painter = painterResource(errorDrawableRes), contentDescription = null)
        Spacer(Modifier.height(16.dp))
        Text(text = stringResource(errorTitleRes), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(8.dp))
        Text(text = stringResource(errorDescriptionRes), textAlign = TextAlign.Center)
        // The button needs both values. If only one is given, neither the spacer nor the button is
        // drawn, and the column ends at the description.
        if (buttonTextRes != null && onButtonTap != null) {
            Spacer(Modifier.height(16.dp))
            Button(onClick = onButtonTap) { Text(text = stringResource(buttonTextRes)) }
        }
    }
}
