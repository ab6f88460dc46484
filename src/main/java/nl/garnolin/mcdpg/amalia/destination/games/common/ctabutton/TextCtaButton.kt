/*
 * Turns plain button text into the call-to-action button by applying the theme's capitalisation
 * rule and wrapping the result in an annotated string for CtaButton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun TextCtaButton(
    text: String,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is used as a value with no else branch, so a new Capitalisation value must get a
    // branch here; under AllCaps, "play now" becomes "PLAY NOW".
    val formattedText = when (buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase()
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }

    CtaButton(
        text = buildAnnotatedString {
            append(formattedText)
        },
        modifier = modifier,
        onClick = onClick,
        buttonThemeData = buttonThemeData,
    )
}
