/*
 * Wraps a Material 3 Button so that its corner radius, container colour, border colour and text
 * style all come from one ButtonThemeData. The label is a Text that also draws the inline content
 * entries referenced from the annotated string.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * inlineContent defaults to an empty map, so a plain AnnotatedString renders with no placeholders.
 * buttonThemeData has no default and must always be passed.
 */
@Composable
internal fun CtaButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    buttonThemeData: ButtonThemeData,
) {
    // Only the container colour is overridden, so the other button colours keep their
    // ButtonDefaults values. The border is always 1 dp wide whatever the theme, and cornerRadius
    // is read as dp, so 8 gives an 8 dp radius.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(
            buttonThemeData.cornerRadius.dp,
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonThemeData.colors.background,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = buttonThemeData.colors.border,
        ),
        content = {
            Text(
                text = text,
                inlineContent = inlineContent,
                style = buttonThemeData.textStyle,
            )
        },
    )
}
