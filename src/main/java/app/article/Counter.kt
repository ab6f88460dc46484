/*
 * Draws a comment counter: a padded row with a background, holding a comment icon and, after a
 * spacer, the count as a single line of text. Padding, icon size and text size come from the
 * CounterSize passed in. Colors, spacing and font come from shared tokens and color resources.
 */
package app.article

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.resources2.Colors
import app.resources2.CounterTokens
import app.resources2.StringIds
import core.ui.util.fontFamily
import core.ui.util.fontWeight

/**
 * count has no bounds check, so zero or a negative value shows only the icon. A large count stays
 * on one line and is cut with an ellipsis if the row is too narrow.
 */
@Composable
public fun Counter(
    modifier: Modifier = Modifier,
    count: Int,
    counterSize: CounterSize,
) {
    // The background is applied before the padding, so the colored area also covers the padding
    // around the icon and text.
    Row(
        modifier =
        modifier
            .background(color = colorResource(id = Colors.counterColorBackground))
            .padding(
                vertical = counterSize.verticalPadding,
                horizontal = counterSize.horizontalPadding,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            type = IconType.Comments,
            size = counterSize.iconSize,
            tint = colorResource(id = Colors.counterIconColor),
            contentDescription = stringResource(id = StringIds.comments),
        )

        // The count is only shown when there is at least one comment
        if (count > 0) {
            Spacer(modifier = Modifier.width(CounterTokens.iconTextSpacing))

            // The line height is the text size times a token factor. For instance, a 12 sp text
            // size with a factor of 1.5 gives 18 sp. softWrap false and maxLines 1 keep the number
            // on one line.
            Text(
                text = count.toString(),
                color = colorResource(id = Colors.counterCountTextColor),
                fontSize = counterSize.textSize,
                fontFamily = fontFamily(CounterTokens.textFontFamily),
                fontWeight = fontWeight(CounterTokens.textFontWeight),
                lineHeight = counterSize.textSize * CounterTokens.textLineHeight,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
