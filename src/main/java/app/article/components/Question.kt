/*
 * Renders a question as padded, bold 18sp text in the primary color through HyperlinkText, passing
 * titleStyle and link clicks straight to the caller so it decides what a tapped link does.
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

@Composable
fun Question(
    text: String,
    titleStyle: TitleStyle = TitleStyle.Regular,
    onHyperLinkClicked: (String) -> Unit
) {

    HyperlinkText(
        modifier = Modifier
            .padding(horizontal = 15.dp),
        text = text,
        titleStyle = titleStyle,
        textStyle = TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 18.sp,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold
        ),
        hyperlinkTextColor = colorResource(id = R.color.hyperlinkTextColor),
        onHyperLinkClicked = onHyperLinkClicked
    )
}
