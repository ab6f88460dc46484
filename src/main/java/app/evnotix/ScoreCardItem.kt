/*
 * Renders one score card as a rounded column, 140 dp wide. It has a home row, an away row and an
 * optional status line. All texts share one style built from the score card text colour, 12 sp and
 * the brand font. A tap first sends a teaser_click analytics event with the card's position and
 * destination. It then hands the caller an ArticleTapEvent that carries only the detail URL.
 */
package app.evnotix

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.Analytics2
import app.theme.brandFont
import be.pellatix.android.news.mobile7sur7.R
import or.ArticleTapEvent

/**
 * One match in the live score row: each team with its score, and the match's state. A tap is
 * reported as a teaser click at its position and opens the match's page.
 */
@Composable
fun ScoreCardItem(scoreCard: ScoreCard, position: Int, onItemTapped: (ArticleTapEvent) -> Unit) {
    val style = TextStyle(color = colorResource(R.color.score_card_button_text_color), fontSize = 12.sp, fontFamily = FontFamily(brandFont))
    // clip comes before background, so the background is drawn rounded. clickable sits outside the
    // padding, so taps anywhere on the 140 dp card count.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(R.color.score_card_row_item_bg_color))
            .clickable {
                Analytics2.track(
                    name = "teaser_click",
                    mapOf("type" to "evnotix", "element" to "scorecard", "position" to position, "destination" to scoreCard.detailUrl)
                )
                // There is no article id and there are no tracking events. The event carries only
                // detailUrl, which may be null.
                onItemTapped(ArticleTapEvent(null, null, scoreCard.detailUrl))
            }
            .width(140.dp)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Each team is paired with its score so both rows share one layout. The 120 dp row width
        // equals the 140 dp card minus 2 × 10 dp of horizontal padding.
        listOf(scoreCard.homeTeam to scoreCard.homeScore, scoreCard.awayTeam to scoreCard.awayScore).forEach { (team, score) ->
            Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.width(120.dp)) {
                Text(text = team.orEmpty(), style = style, maxLines = 1)
                // A null score shows as "-", just as a null team name shows as empty text.
                Text(text = score?.toString() ?: "-", style = style)
            }
        }
        // The status line appears only when status is set, and it is drawn at 10 sp.
        scoreCard.status?.let { Text(text = it, style = style.copy(fontSize = 10.sp)) }
    }
}
