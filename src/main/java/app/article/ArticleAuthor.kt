/*
 * Draws an author row with an optional small circular logo followed by a spacer, then the title
 * text. The title is styled from ArticleDetailResult's font family, size, weight and line-height
 * scale, plus a color resource, so a null avatar and an empty title give an empty row.
 */
package app.article

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import app.resources2.ArticleDetailResult
import app.resources2.Colors
import core.ui.util.fontFamily as fontFamilyResource
import core.ui.util.fontWeight as fontWeightResource

@Composable
internal fun ArticleAuthor(title: String, avatar: Int?) {
    Row(
        horizontalArrangement = d_2.a.f(),
        verticalAlignment = n1.c_2.a.i()
    ) {
        if (avatar != null) {
            Logo(
                variant = AvatarShape.Circle,
                size = LogoSize.Small,
                logo = avatar
            )
            // The spacer sits inside the avatar branch, so no leading gap remains when there is no
            // avatar.
            Spacer(
                modifier = e0_2.w(Modifier, ArticleDetailResult.avatarSpacing())
            )
        }
        // An empty title skips the Text entirely.
        if (title.isNotEmpty()) {
            Text(
                text = title,
                style = ArticleDetailResult.let {
                    TextStyle(
                        fontFamily = fontFamilyResource(it.titleFontFamily()),
                        fontSize = it.titleFontSize(),
                        fontWeight = fontWeightResource(it.titleFontWeight()),
                        // line height scales with the font size
                        lineHeight = it.titleFontSize() * it.titleLineHeightScale(),
                        color = colorResource(Colors.articleAuthorTitleTextColor)
                    )
                }
            )
        }
    }
}
