/*
 * Shows a horizontal strip of score cards next to a rotated "LIVE" label, followed by a button
 * that leads to a live section. ScoreCardsRow starts from the cards it is given and polls
 * EvnoTixViewModel every 30 seconds while a match is ongoing. Any non-empty card list that comes
 * back replaces the shown cards. The Live and Button composables are sized from the row height,
 * which ScoreCardsRow derives from the system font scale. Taps on cards and on the button's icon
 * are passed to the caller's onItemTap callback.
 */
package app.evnotix

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.Analytics2
import app.theme.brandFont
import app.theme.liveBackground
import be.pellatix.android.news.mobile7sur7.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import or.ArticleTapEvent

@Composable
fun ScoreCardsRow(data: List<ScoreCard>, onItemTap: (ArticleTapEvent) -> Unit) {
    // This is remembered without a key, so it keeps the first data it was given until the view
    // model sends back a non-empty list.
    val scoreList = remember { mutableStateOf(data) }
    val viewModel: EvnoTixViewModel = viewModel()

    // Refresh the scores every 30 seconds while at least one match is ongoing
    LaunchedEffect(data) {
        // The first check uses the incoming data, so polling starts only if at least one passed-in
        // card is ongoing. An update is requested at once, then again every 30 seconds. The effect
        // restarts whenever data changes.
        var update = data.any { it.isOngoing }
        while (isActive && update) {
            // The request ids and the id-to-detailUrl map always come from the original data, not
            // from the refreshed cards. For example, cards "a" and "b" give the ids "a,b".
            val ids = data.joinToString(",") { it.id }
            val relativeUrlMatcherData = data.associate { Pair(it.id, it.detailUrl) }
            viewModel.updateScores(ids, relativeUrlMatcherData)
            delay(30_000)
            // This check reads the refreshed cards instead, so the loop ends once the latest
            // scores show no ongoing match.
            update = scoreList.value.any { it.isOngoing }
        }
    }

    val state = viewModel.state.collectAsState()
    // An empty result from the view model is ignored, so the passed-in cards stay on screen until
    // real scores arrive.
    state.value.scoreCards.takeIf { it.isNotEmpty() }?.let { scoreList.value = it }

    val paddingStart = dimensionResource(id = R.dimen.evnotix_padding_start)
    // A system font scale below 1.3 gives a 90 dp row, and anything larger gives 100 dp. The Live
    // label and the buttons subtract fixed amounts from this value.
    val fontScale = if (Resources.getSystem().configuration.fontScale < 1.3f) {
        90
    } else 100

    Row(
        modifier = Modifier
            .height(fontScale.dp)
            .padding(start = paddingStart, top = 10.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.score_card_row_bg_color))
        ) {

            // The height is 10 dp less than the row, to match the row's 10 dp top padding. For
            // example, 90 dp gives an 80 dp label.
            Live(height = fontScale.dp - 10.dp)

            // Two or more cards scroll in a LazyRow. With one card, it sits in a plain row with
            // the button filling the remaining width. That branch reads first(), so it expects at
            // least one card.
            if (scoreList.value.size > 1) {
                // The live section is appended as the last item, so the when below has to handle
                // both ScoreCard and LiveSection.
                val items = scoreList.value + LiveSection.FOOTBALL_CENTER
                LazyRow(
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Positions sent to analytics are 1-based. With three cards, the cards are at
                    // positions 1 to 3 and the button is at position 4.
                    itemsIndexed(items, itemContent = { index, item ->
                        when (item) {
                            is ScoreCard -> {
                                ScoreCardItem(
                                    scoreCard = item,
                                    position = index + 1,
                                    onItemTapped = onItemTap
                                )
                            }

                            is LiveSection -> {
                                Row(
                                    modifier = Modifier.padding(
                                        end = 10.dp,
                                    )
                                ) {
                                    Button(
                                        height = fontScale.dp - 30.dp,
                                        section = item,
                                        position = index + 1,
                                        onItemTap = onItemTap
                                    )
                                }
                            }
                        }
                    })
                }
            } else {
                Row(
                    modifier = Modifier.padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier) {
                        ScoreCardItem(
                            scoreCard = scoreList.value.first(),
                            position = 1,
                            onItemTapped = onItemTap
                        )
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Button(
                            height = fontScale.dp - 30.dp,
                            section = LiveSection.FOOTBALL_CENTER,
                            position = 2,
                            onItemTap = onItemTap
                        )
                    }
                }
            }

        }
    }
}

@Composable
fun Live(height: Dp, text: String = "LIVE") {
    Column(
        modifier = Modifier
            .width(40.dp)
            .height(height)
            .background(MaterialTheme.colors.liveBackground)
            .clearAndSetSemantics { },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            modifier = Modifier.rotate(-90f),
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = (18 / LocalDensity.current.fontScale).sp,
                fontFamily = FontFamily(brandFont),
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun Button(
    height: Dp,
    section: LiveSection,
    position: Int,
    onItemTap: (ArticleTapEvent) -> Unit
) {
    val text = stringResource(section.textRes)
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(color = colorResource(id = R.color.score_card_row_item_bg_color))
            .height(height)
            .widthIn(min = 0.dp, max = 140.dp)
            .fillMaxWidth()
            .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(section.iconRes),
            contentDescription = text,
            modifier = Modifier
                .height(16.dp)
                .width(24.dp)
                .clickable {
                    Analytics2.track(
                        name = "teaser_click",
                        mapOf(
                            "type" to "evnotix",
                            "element" to "button",
                            "position" to position,
                            "label" to text,
                            "destination" to section.url
                        )
                    )
                    // Only the section URL is passed in the tap event. The other two arguments are
                    // null.
                    onItemTap(ArticleTapEvent(null, null, section.url))
                }
                .testTag("evnotix_button_$text"),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.score_card_button_text_color))
        )
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.score_card_button_text_color),
                fontSize = 12.sp,
                fontFamily = FontFamily(brandFont),
                textAlign = TextAlign.Center
            )
        )
    }
}
