/*
 * Renders one article paragraph through HyperlinkText with the primary text color, an 18sp font on
 * 26sp lines, and 15dp padding at the sides and bottom with none at the top. Link taps are passed
 * through to the caller's onHyperLinkClicked.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun Paragraph(
    text: String,
    titleStyle: TitleStyle = TitleStyle.Regular,
    onHyperLinkClicked: (url: String) -> Unit
) {
    HyperlinkText(
        modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 15.dp),
        text = text,
        titleStyle = titleStyle,
        textStyle = TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 18.sp,
            lineHeight = 26.sp,
        ),
        hyperlinkTextColor = colorResource(id = R.color.hyperlinkTextColor),
        onHyperLinkClicked = onHyperLinkClicked
    )
}
