package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import java.util.Locale

/**
 * Represents a composable CTA (Call-to-Action) button with an icon.
 *
 * This composable creates a button with a icon inline composable that can be clicked to trigger an action.
 * The appearance of this button can be customized through the provided [ButtonThemeData].
 *
 * @param text The main text of the button.
 * @param icon The image to be displayed on the button.
 * @param buttonThemeData The shape and theme attributes of the button.
 * @param onClick The callback to be invoked when the button is clicked.
 * @param modifier Modifier to be applied to the button.
 * @param iconSize Allows to define size of the icon.
 */
@Composable
public fun IconCtaButton(
    text: String,
    icon: ImageVector,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: TextUnit = 20.sp,
) {
    // Locale.ROOT makes uppercasing independent of the device locale, so "i" becomes "I" even
    // under a Turkish locale.
    val caseTransformText = when (buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.NoTransformation -> {
            text
        }

        ButtonThemeData.Capitalisation.AllCaps -> {
            text.uppercase(Locale.ROOT)
        }
    }
    // iconSize is a TextUnit because the icon is laid out as inline text content. Its tint comes
    // from colors.label.
    val inlineTextAndIcon = InlineIconTextFactory.create(
        text = caseTransformText,
        icon = icon,
        iconColor = buttonThemeData.colors.label,
        iconSize = iconSize,
    )
    // Pass the text and inlineContent from the same factory result, because the text refers to the
    // map's keys to place the icon.
    CtaButton(
        text = inlineTextAndIcon.text,
        onClick = onClick,
        modifier = modifier,
        inlineContent = inlineTextAndIcon.inlineContent,
        buttonThemeData = buttonThemeData,
    )
}
