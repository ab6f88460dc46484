/*
 * Builds text that ends in an inline icon and returns the annotated string together with its
 * matching inline content map. The string carries a placeholder under one fixed id, and the map
 * supplies a square slot and the composable that draws the tinted icon under that same id. Both
 * must go to the same Text call for the icon to appear.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.inline

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

/**
 * Helper to render texts that contain an inline icon using placeholder technique.
 *
 * Example:
 * ```
 * val data = InlineIconTextFactory.create(
 *     text = "15 seconds",
 *     icon = ImageVector.vectorResource(...),
 *     iconColor = Color(0xFF0A0032),
 *     iconSize = 16.sp,
 * )
 *
 * Text(
 *     text = data.text,
 *     inlineContent = data.inlineContent,
 * )
 * ```
 */
internal object InlineIconTextFactory {
    object Placeholders {
        /**
         * This one value serves as both the map key and the alternate text, and Text resolves the
         * icon only when the placeholder id matches the map key exactly.
         */
        const val inlineIcon = "{INLINE_ICON}"
    }

    fun create(
        text: String,
        icon: ImageVector,
        iconColor: Color,
        iconSize: TextUnit,
        includeSpacing: Boolean = true,
    ): InlineIconTextData {
        val formattedText = buildAnnotatedString {
            append(text)
            if (includeSpacing) {
                // Two spaces separate the text from the icon, so "15 seconds" becomes "15 seconds
                // " followed by the icon; with includeSpacing false, the icon sits right after the
                // last character.
                append("  ")
            }

            appendInlineContent(Placeholders.inlineIcon, Placeholders.inlineIcon)
        }

        val inlineContent = mapOf(
            Placeholders.inlineIcon to InlineTextContent(
                Placeholder(
                    width = iconSize,
                    height = iconSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                ),
            ) {
                // fillMaxSize stretches the image over the whole placeholder slot, and the tint
                // recolours the vector with iconColor; a null contentDescription means the icon is
                // given no spoken label of its own.
                Image(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(iconColor),
                )
            },
        )

        return InlineIconTextData(
            text = formattedText,
            inlineContent = inlineContent,
        )
    }
}
