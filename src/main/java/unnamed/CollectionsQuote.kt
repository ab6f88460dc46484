/*
 * Renders a quotation block: a brand-tinted quote icon sits above the quote text, and the quotee
 * line follows when one is given, all stacked in one column and centred horizontally.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import app.fonts.titleFont
import o0.y_2

/**
 * The quote text is drawn on every call, while the quotee line appears only when quotee is
 * non-null; an empty quotee string still produces an empty Text with its padding.
 */
@Composable
fun CollectionsQuote(text: String, quotee: String?) {
    y_2.b {
        // The 16 dp horizontal padding applies to the whole column, so the quotee line, which adds
        // 32 dp of its own, sits 48 dp in from each edge.
        Column(
            modifier = Modifier.padding(vertical = 0.dp, horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_quote),
                contentDescription = stringResource(id = R.string.article_detail_quote),
                tint = colorResource(R.color.brandColor)
            )
            // Vertical padding of 32 dp separates the quote text from the icon above and the
            // quotee below, with 24 sp text on a 28 sp line height.
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 32.dp, horizontal = 0.dp),
                style = TextStyle(
                    color = Color.j(),
                    fontSize = 24.sp,
                    fontFamily = FontFamily(titleFont),
                    textAlign = TextAlign.a(),
                    lineHeight = 28.sp
                )
            )

            if (quotee != null) {
                Text(
                    text = quotee,
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 32.dp),
                    style = TextStyle(
                        color = colorResource(id = R.color.collections_quotee_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.e(),
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }
}
