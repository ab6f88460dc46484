/*
 * Renders a bold subheading as HyperlinkText with 15.dp side padding, the primary text colour and
 * a resource link colour, passing tapped link targets to onHyperLinkClicked.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R

/**
 * style falls back to Regular when callers omit it; the 26.sp lineHeight makes each line box
 * taller than the 18.sp glyphs.
 */
@Composable
fun SubHeader(
    text: String,
    style: TitleStyle = TitleStyle.Regular,
    onHyperLinkClicked: (String) -> Unit
) {
    // Weight and size are fixed bold 18.sp whatever the style; style is only forwarded to
    // HyperlinkText, and links use hyperlinkTextColor.
    HyperlinkText(
        modifier = Modifier.padding(horizontal = 15.dp),
        text = text,
        textStyle = TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp
        ),
        hyperlinkTextColor = colorResource(id = R.color.hyperlinkTextColor),
        onHyperLinkClicked = onHyperLinkClicked,
        titleStyle = style
    )
}
