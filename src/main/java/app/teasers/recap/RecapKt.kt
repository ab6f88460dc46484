/*
 * Renders a recap block of article teasers on a timeline, followed by a full-width button. The
 * composable hands the incoming articles to RecapViewModel and draws only what the view model's
 * state holds, so any filtering or limiting happens there, not here. Each teaser tap and the
 * button tap go to the same onItemTap callback.
 */
package app.teasers.recap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import app.article.Button
import app.article.ButtonVariant
import app.article.Label
import or.ArticleTapEvent
import app.selritia.components.timelineItemModifier
import app.section.teasers.SectionConfig
import app.teasers.timeline.TimeLineTeaser
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.TeaserListAction
import fonts.defaultFont
import com.pritefen.compose.defaultTitleTextStyle
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun Recap(
    articleItems: List<ArticleItem?>,
    title: String?,
    subtitle: String?,
    sectionConfig: SectionConfig,
    onItemTap: (ArticleTapEvent) -> Unit,
    action: TeaserListAction,
    viewModel: RecapViewModel = viewModel()
) {

    // Keyed on articleItems, so setArticles runs again only when the list changes by equality; the
    // view model updates its state in its own scope, and recomposition follows from the collected
    // flow.
    LaunchedEffect(articleItems) {
        viewModel.setArticles(articleItems)
    }

    val state by viewModel.articles.collectAsState()
    // The initial state has an empty list, so nothing is drawn until the view model publishes at
    // least one article, not even the title, subtitle or button; an empty result hides the whole
    // block again.
    if (state.articleList.isEmpty()) return

    Box {
        Column(
            modifier = Modifier
                .padding(bottom = 10.dp)
        ) {
            // A null title still draws the label, with empty text.
            Label(text = title ?: "")
            Column {
                if (subtitle != null) Text(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 10.dp)
                    ,
                    text = subtitle,
                    style = defaultTitleTextStyle().copy(
                        fontSize = 14.sp,
                        fontFamily = FontFamily(defaultFont())
                    )
                )
                // Null entries are skipped but still use up an index, which affects isFirst and
                // the divider check below.
                state.articleList.forEachIndexed { index, item ->
                    if (item != null) {
                        // isFirst is true only at index 0, so of three items only the first gets
                        // it.
                        val itemModifier = Modifier.timelineItemModifier(
                            surfaceColor = colorResource(R.color.primaryBackgroundColor),
                            lineColor = colorResource(R.color.most_recent_timeline_line),
                            circleColor = colorResource(R.color.most_recent_timeline_circle),
                            topPadding = 10.dp,
                            lineWidth = 2.dp,
                            circleRadius = 4.dp,
                            circleStrokeWidth = 1.dp,
                            isFirst = (index == 0),
                        )

                        Box(
                            modifier = itemModifier
                        ) {
                            Column {
                                // Each teaser uses the same onItemTap callback as the button and
                                // is indented 10 dp inside its timeline box.
                                TimeLineTeaser(
                                    teaserItem = item.toTeaserItem(),
                                    onItemTap = onItemTap,
                                    sectionConfig = sectionConfig,
                                    modifier = Modifier.padding(start = 10.dp)
                                )

                                // Dividers go only between items: with three items, indices 0 and
                                // 1 get one and index 2 does not.
                                if (index != state.articleList.size - 1) {
                                    Divider(
                                        modifier = Modifier.padding(start = 20.dp, end = 10.dp),
                                        color = colorResource(R.color.dividerColor)
                                    )
                                }
                            }
                        }
                    }
                }
                // Gap between the last teaser and the action button.
                Spacer(modifier = Modifier.height(10.dp))
                // The tap event carries no article, only the action's link. A null title stays null
                // after uppercase().
                Button(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    text = action.title?.uppercase(),
                    variant = ButtonVariant.Secondary,
                    fullWidth = true,
                    onClick = {
                        onItemTap(
                            ArticleTapEvent(
                                articleId = null,
                                trackingEvents = null,
                                externalUrl = action.path
                            )
                        )
                    }
                )
            }
        }
    }
}
