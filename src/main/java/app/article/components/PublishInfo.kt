/*
 * Shows an article's publish details in a padded column: the author, then the date, then an
 * optional publisher line and an optional source line. If a media object maps to resources, they
 * can supply an author image and replace the author name. The date and the two optional lines go
 * through HyperlinkText with one shared style from textStyle(), and their link clicks do nothing.
 */
package app.article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.ArticleAuthor
import app.fonts.bodyFont
import app.uam.UamMediaResources
import be.pellatix.android.news.mobile7sur7.R
import com.zenvafen.core.model.data.UitAndereMedia

@Composable
fun PublishInfo(
    authorName: String?,
    date: String?,
    label: String?,
    value: String?,
    source: String?,
    media: UitAndereMedia?
) {

    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        // Declared as var because the media lookup below may replace it; a null author becomes an
        // empty string rather than skipping the author row.
        var text = authorName ?: ""
        val displayedDate = date ?: ""

        // Mapped media: the first value is shown with the author, the second replaces the author text
        var cachedImageId: Int? = null
        media?.let {
            // When resourcesFor returns null, the plain author name is shown with a null image id;
            // pair.second is passed to stringResource, so it must be a string resource id.
            UamMediaResources.resourcesFor(it.mediaSource)?.let { pair ->
                cachedImageId = pair.first
                pair.second?.let { url ->
                    text = stringResource(url)
                }
            }
        }

        ArticleAuthor(text, cachedImageId)

        HyperlinkText(
            text = displayedDate,
            hyperlinkTextColor = colorResource(id = R.color.primaryTextColor),
            textStyle = textStyle(),
            onHyperLinkClicked = {}
        )

        // Both null and empty values skip this line; a null label still gives a line, e.g. label
        // null and value "X" yield "<b></b> X".
        if (value?.isNotEmpty() == true) {
            val publisher =
                "<b>${label.orEmpty()}</b> $value"

            HyperlinkText(
                text = publisher,
                hyperlinkTextColor = colorResource(id = R.color.primaryTextColor),
                textStyle = textStyle(),
                onHyperLinkClicked = {}
            )
        }

        if (source?.isNotEmpty() == true) {

            val sourceInfo =
                "<b>${stringResource(id = R.string.article_publish_info_source)}</b> $source"


            HyperlinkText(
                text = sourceInfo,
                hyperlinkTextColor = colorResource(id = R.color.primaryTextColor),
                textStyle = textStyle(),
                onHyperLinkClicked = {}
            )
        }
    }
}

/**
 * Composable because colorResource reads the theme's color during composition; each call builds a
 * new style.
 */
@Composable
private fun textStyle(): TextStyle {
    return TextStyle(
        color = colorResource(id = R.color.secondaryTextColor),
        fontSize = 14.sp,
        lineHeight = 16.sp,
        fontFamily = FontFamily(bodyFont)
    )
}
