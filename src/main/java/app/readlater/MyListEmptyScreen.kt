/*
 * Draws the empty state of a saved list: a bookmark icon, a title of at most two lines, and a
 * centered body text, all in a column centered horizontally. When an icon resource is given, the
 * body string is split at a marker and that icon is drawn inline at the marker's place, tinted
 * white like the text. Without an icon, the body is shown as plain text.
 */
package app.readlater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.brandColor
import com.pritefen.compose.brandFontFamily

@Composable
fun MyListEmptyScreen(@StringRes title: Int, @StringRes body: Int, @DrawableRes icon: Int? = null) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The header icon is always the bookmark drawable, whatever is passed as icon; that
        // parameter only feeds the inline image in the body.
        Icon(
            painter = painterResource(id = R.drawable.ic_bookmark),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = MaterialTheme.colors.brandColor
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Long titles are cut to two lines and end with an ellipsis instead of growing the column.
        Text(
            text = stringResource(title),
            modifier = Modifier.padding(horizontal = 25.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                color = Color.White,
                fontSize = 22.sp,
                fontFamily = brandFontFamily,
                textAlign = TextAlign.Center
            )
        )

        if (icon != null) {
            // The body text contains this marker where the icon is drawn inline.
            val id = "_icon_"
            // The map key must equal the id given to appendInlineContent, or Text has nothing to
            // draw in that slot. The placeholder reserves a 20sp square centered on the text line,
            // and the image inside it is tinted white to match the body text.
            val inlineContent = mapOf(
                id to InlineTextContent(
                    Placeholder(
                        width = 20.sp,
                        height = 20.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            )

            // For example, a body of "Tap _icon_ to save" splits into "Tap " and " to save", and
            // the icon is drawn between them.
            val split = stringResource(body).split(id)
            val text = buildAnnotatedString {
                // Only the first two pieces are used, so text after a second marker is not shown.
                append(split.getOrNull(0))
                // Inserts a placeholder that Text replaces with the inlineContent entry under the
                // same key.
                appendInlineContent(id)
                append(split.getOrNull(1))
            }

            Text(
                text = text,
                modifier = Modifier.padding(20.dp),
                inlineContent = inlineContent,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        } else {
            // Here the body string is shown as written, so any marker in it appears as literal
            // text.
            Text(
                text = stringResource(body),
                modifier = Modifier.padding(20.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
