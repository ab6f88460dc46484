/*
 * Shows disclaimer text in a box colored by the given DisclaimerBackground and padded by
 * DisclaimerDimens. ArticleText draws the text in the disclaimer style and hands link taps to
 * onLink.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.resources2.DisclaimerDimens

@Composable
internal fun ArticleDisclaimer(
    description: String,
    type: DisclaimerBackground,
    onLink: ((link: String) -> Unit)?
) {
    // Background comes before padding, so the color also fills the padded area.
    Box(
        modifier = Modifier
            .background(
                color = colorResource(type.backgroundColor)
            )
            .padding(
                horizontal = DisclaimerDimens.horizontalPadding(),
                vertical = DisclaimerDimens.verticalPadding()
            ),
        contentAlignment = n1.c_2.a.o()
    ) {
        ArticleText(
            content = description,
            variant = ArticleTextStyle.DisclaimerTextStyle,
            onLinkClick = onLink
        )
    }
}
