/*
 * Lays out the miniplayer's media title above its subtitle in a column, each cut to one line with
 * an ellipsis. The title is bold at 14sp and the subtitle is regular weight at 12sp. The caller
 * passes in both colours and any modifier, which applies to the column.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * The title over the subtitle, each on one line; an empty subtitle takes no line.
 */
@Composable
internal fun MiniplayerMediaInfo(
    title: String,
    subtitle: String,
    titleColor: Color,
    subtitleColor: Color,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            color = titleColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Only an empty string skips the subtitle. A blank one such as " " still takes a line, so
        // the column is one or two lines high.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                color = subtitleColor,
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
