/*
 * Renders a live-story teaser as a picture carousel, then one timeline row per moment, then a
 * full-width read-more button. The carousel, each row and the button all report taps through the
 * same callback with an ArticleTapEvent built from the article's id, tracking events and external
 * URL. The second composable is separate: it draws three stacked circles that grow and fade in a
 * staggered loop, as a loading indicator. The two functions share no state.
 */
package app.teaser.selritia

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallania.module.network.model.Moment
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.shape.CircleShape
import com.pritefen.compose.teaserLabelTextStyle
import fonts.AppFonts
import com.pritefen.extension2.withGradient
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import app.article.ButtonVariant
import app.article.Button
import or.ArticleTapEvent
import app.section.teasers.SectionConfig
import app.section.style.SectionStyle
import app.selritia.components.drawTimeline
import be.pellatix.android.news.mobile7sur7.R
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Stacks the carousel, the moment rows and the button vertically on the teaser background colour.
 * Null moments give no rows, and null pictures add nothing beyond the article's own picture.
 */
@Composable
fun SelriTiaTeaser(
    article: ArticleItem,
    pictures: List<Picture>?,
    moments: List<Moment>?,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
) {

    Column(
        modifier =
            Modifier
                .background(colorResource(R.color.selritia_teaser_background_color)),
    ) {

        // The article's picture, if present, leads the list, followed by the extra pictures. For
        // example, picture P with pictures [A, B] gives [P, A, B], and a null picture with null
        // pictures gives an empty list. The carousel receives a copy of sectionConfig with the
        // gradient forced on, the UNO layout and the teaser background as gradient colour, so the
        // caller's config object is not changed.
        LivePictureCarousel(
            article = article,
            pictures = listOfNotNull(article.picture) + (pictures ?: emptyList()),
            onItemTap = onItemTap,
            sectionConfig =
                sectionConfig.copy(
                    forceImageGradient = true,
                    teaserLayoutFormat = SectionStyle.UNO,
                    gradientColor = colorResource(R.color.selritia_teaser_background_color),
                ),
        )

        moments?.forEachIndexed { index, moment ->

            val timestamp =
                moment.timestamp?.let {
                    // The timestamp is read as epoch milliseconds and phrased relative to the
                    // clock at composition time with abbreviated units. A minimum resolution of 0
                    // lets very recent moments be phrased in seconds.
                    android.text.format.DateUtils.getRelativeTimeSpanString(
                        it.toLong(),
                        System.currentTimeMillis(),
                        0,
                        android.text.format.DateUtils.FORMAT_ABBREV_ALL,
                    ).toString()
                }

            // With a single moment, index 0 is both first and last, so that row gets both the
            // outer circle and the gradient.
            val isLast = index == moments.size - 1

            // Only the last row gets the background-coloured gradient modifier, on which the
            // timeline drawing is then chained.
            val backgroundModifier = if (isLast) {
                Modifier.withGradient(colorResource(R.color.selritia_teaser_background_color))
            } else {
                Modifier
            }

            // The timeline is drawn through a modifier on each row's Box, so the line and circle
            // size with the row. Only the first row is passed isOuterCircle = true.
            val timelineModifier = backgroundModifier.drawTimeline(
                topLineColor = colorResource(R.color.primaryBackgroundColor),
                bottomLineColor = colorResource(R.color.most_recent_timeline_line),
                circleColor = colorResource(R.color.most_recent_timeline_circle),
                circleRadius = 10.dp,
                lineThickness = 2.dp,
                paddingStart = 4.dp,
                arcThickness = 1.dp,
                isOuterCircle = index == 0
            )

            // A tap anywhere on a row sends the same event as the read-more button. Rows do not
            // identify which moment was tapped.
            Box(modifier = timelineModifier.clickable {

                onItemTap(
                    ArticleTapEvent(
                        article.id,
                        article.trackingEvents,
                        externalUrl = article.externalUrl,
                    ),
                )
            }) {
                Column(modifier = Modifier.padding(top = 10.dp, start = 20.dp)) {

                    // The timestamp is limited to one ellipsized line. A missing timestamp shows
                    // an empty string.
                    Text(
                        modifier = Modifier.padding(end = 5.dp),
                        text = timestamp ?: "",
                        style =
                            teaserLabelTextStyle(
                                color =
                                    colorResource(
                                        R.color.most_recent_timestamp,
                                    ),
                                fontFamily = FontFamily(AppFonts.teaserFont),
                                fontSize = 14.sp,
                            ),
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // Without a subtitle the text may use two lines.
                    val maxLines = if (!moment.subtitle.isNullOrBlank()) 1 else 2
                    // This is the default style for the moment text, used when there is no
                    // subtitle.
                    var textStyle =
                        teaserLabelTextStyle(
                            fontSize = 14.sp,
                        )

                    // A subtitle counts only when it is non-null and non-blank. When present, it
                    // takes one line above the text and switches the text to the explicit white
                    // style below.
                    if (!moment.subtitle.isNullOrBlank()) {
                        val label = moment.subtitle ?: ""
                        Text(
                            modifier = Modifier.padding(end = 5.dp),
                            text = label,
                            style =
                                teaserLabelTextStyle(
                                    fontSize = 14.sp,
                                ),
                            fontSize = 14.sp,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        textStyle =
                            TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = FontFamily(AppFonts.teaserFont),
                                textAlign = TextAlign.Start,
                            )
                    }

                    // The fontSize and lineHeight arguments are set here as well as through the
                    // style, so 14sp and 16sp apply whichever style was chosen.
                    Text(
                        modifier = Modifier.padding(end = 5.dp),
                        text = moment.text ?: "",
                        style = textStyle,
                        fontSize = 14.sp,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines,
                    )
                }
            }
        }

        Box(
            modifier =
                Modifier
                    .padding(vertical = 20.dp)
                    .align(Alignment.CenterHorizontally),
        ) {

            // Uppercasing with Locale.ROOT keeps the label independent of the device locale.
            Button(
                modifier = Modifier.padding(horizontal = 30.dp),
                text =
                    stringResource(R.string.selritia_teaser_read_more).uppercase(
                        Locale.ROOT,
                    ),
                variant = ButtonVariant.Secondary,
                fullWidth = true,
                onClick = {
                    onItemTap(
                        ArticleTapEvent(
                            article.id,
                            article.trackingEvents,
                            externalUrl = article.externalUrl,
                        ),
                    )
                },
            )
        }
    }
}

/**
 * Durations and sizes come from parameters. Defaults are white, 2400 ms and 18dp.
 */
@Composable
fun RippleLoadingAnimation(
    color: Color = Color.White,
    durationMillis: Int = 2400,
    size: Dp = 18.dp,
) {

    // remember keeps the same three Animatables, each starting at 0, across recompositions.
    val rippleGenerator =
        remember {
            List(3) { Animatable(0f) }
        }

    // Each ripple gets its own effect keyed on Unit, so it starts once when entering composition
    // and is cancelled when leaving. The delays are durationMillis / 3 times index + 1 in Long
    // arithmetic. With 2400 that gives 800, 1600 and 2400 ms, and with 1000 it gives 333, 666 and
    // 999 ms, since the division truncates.
    rippleGenerator.forEachIndexed { index, animatable ->
        LaunchedEffect(Unit) {
            // Stagger each ripple by a third of the duration.
            delay(durationMillis / 3L * (index + 1))
            // The value runs linearly from 0 to 1 over durationMillis, then restarts at 0. Because
            // the animation is infinite, this call only ends by cancellation.
            animatable.animateTo(
                targetValue = 1f,
                animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            )
        }
    }

    // The outer Box fixes the footprint at size, and the three circles are stacked inside it.
    Box(
        modifier =
        Modifier
            .size(size)
            .background(Color.Transparent),
    ) {

        rippleGenerator.forEach { animatable ->
            val scale = animatable.value
            Box(
                modifier =
                Modifier
                    .scale(scale)
                    .size(size)
                    .clip(CircleShape)
                    .background(color = color.copy(alpha = 1 - scale)),
            ) {}
        }
    }
}
