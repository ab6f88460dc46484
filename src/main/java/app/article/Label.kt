/*
 * Renders a one-line text tag whose background, text colour, font and padding come from a
 * LabelColors palette and a LabelSize, while LabelTarget picks one of the palette's two
 * backgrounds. Text case and the line-height factor come from shared LabelDefaults.
 */
package app.article

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.resources2.LabelDefaults
import core.ui.util.applyTextCase
import core.ui.util.fontFamily
import core.ui.util.fontWeight

@Composable
fun Label(
    modifier: Modifier = Modifier,
    text: String,
    target: LabelTarget? = null,
    colors: LabelColors = LabelColors.Primary,
    size: LabelSize = LabelSize.Small,
) {
    // Region labels use their own background; everything else uses the default one
    val bg = when (target) {
        // A null target falls to the else branch. With Evtavio both branches give the same colour.
        LabelTarget.REGION -> colors.regionBackgroundColor
        else -> colors.backgroundColor
    }.let { colorResource(it) }

    // With maxLines 1 and TextOverflow.Clip, text that is too long is cut off with no ellipsis.
    // Line height is the text size times a shared factor, so it grows with LabelSize.
    Text(
        text = text.applyTextCase(LabelDefaults.textCase),
        modifier = modifier
            .drawBehind {
                // drawBehind sits before padding in the chain, so the rectangle fills the whole
                // padded box and not just the glyph area.
                drawRect(color = bg)
            }.padding(horizontal = size.horizontalPadding, vertical = size.verticalPadding),
        style = TextStyle(
            color = colorResource(colors.textColor),
            fontSize = size.textSize,
            fontWeight = fontWeight(colors.fontWeight),
            fontFamily = fontFamily(colors.fontFamily),
            lineHeight = size.textSize.times(LabelDefaults.lineHeightScale)
        ),
        overflow = TextOverflow.Clip,
        maxLines = 1,
    )
}
