/*
 * Reserves a fixed height for a title and an optional body, so the block keeps the same size
 * whatever title is shown. Inside BoxWithConstraints, one text measurer sizes the long placeholder
 * for the title and the real body text under the incoming constraints. It converts those pixel
 * heights to dp and fixes a full-width Column to their sum. Only then does it draw the real texts.
 */
package nl.garnolin.mcdpg.amalia.common.compose.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material.Text

/**
 * A component that contains two pieces of text: [titleText] and an optional [bodyText].
 * The height of the title area is measured from a long placeholder text limited to [titleMaxLines],
 * so it does not depend on the actual [titleText].
 * When [bodyText] is given, its measured height and the spacing of [verticalArrangement]
 * are added to that height.
 */
@Composable
fun AmaliaFixedTextContent(
    titleText: String,
    modifier: Modifier = Modifier,
    titleColor: Color = Color.Unspecified,
    titleStyle: TextStyle = TextStyle.Default,
    titleOverflow: TextOverflow = TextOverflow.Clip,
    titleTextAlign: TextAlign? = null,
    titleMaxLines: Int = Int.MAX_VALUE,
    bodyText: String? = null,
    bodyColor: Color = Color.Unspecified,
    bodyStyle: TextStyle = TextStyle.Default,
    bodyOverflow: TextOverflow = TextOverflow.Clip,
    bodyTextAlign: TextAlign? = null,
    bodyMaxLines: Int = Int.MAX_VALUE,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
) {
    // The measurer is remembered, so it survives recomposition; it only lays text out off-screen
    // and draws nothing itself.
    val textMeasurer = rememberTextMeasurer()
    BoxWithConstraints(modifier, contentAlignment = Alignment.TopStart) {
        val constraints = constraints
        val density = LocalDensity.current

        // Measured with Clip whatever titleOverflow is, since only style and line count decide the
        // height; with the default unbounded titleMaxLines the reserved height is that of the
        // whole placeholder.
        val largeTitleHeight = textMeasurer.measure(
            text = AmaliaLoremIpsum.long,
            style = titleStyle,
            overflow = TextOverflow.Clip,
            maxLines = titleMaxLines,
            constraints = constraints
        ).size.height

        // Unlike the title, the body height comes from the real text, so that part still grows or
        // shrinks with the content; a null body adds 0.
        val largeBodyHeight = bodyText?.let {
            textMeasurer.measure(
                text = bodyText,
                style = bodyStyle,
                overflow = TextOverflow.Clip,
                maxLines = bodyMaxLines,
                constraints = constraints
            ).size.height
        } ?: 0

        val fixedContentHeight = if (bodyText != null) {
            // Spacing is added once for the single gap between the two children, e.g. title 40px
            // and body 20px at density 2 with 8dp spacing give 20dp + 10dp + 8dp = 38dp.
            with(density) { largeTitleHeight.toDp() + largeBodyHeight.toDp() } + verticalArrangement.spacing
        } else {
            with(density) { largeTitleHeight.toDp() }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .height(fixedContentHeight),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            // A title with fewer lines than the placeholder leaves spare height, which
            // verticalArrangement places around the children.
            Text(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                color = titleColor,
                overflow = titleOverflow,
                textAlign = titleTextAlign,
                maxLines = titleMaxLines,
                style = titleStyle
            )
            if (bodyText != null) {
                Text(
                    text = bodyText,
                    modifier = Modifier.fillMaxWidth(),
                    color = bodyColor,
                    overflow = bodyOverflow,
                    textAlign = bodyTextAlign,
                    maxLines = bodyMaxLines,
                    style = bodyStyle,
                )
            }
        }
    }
}
