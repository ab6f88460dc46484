/*
 * Draws one fixed-size (260 by 350 dp) tappable article card for a collections row. The article
 * image fills the card with a forced gradient, premium/live and video overlays sit on top of it,
 * and a bottom-anchored column holds the label, title, intro, a divider and an author row. A tap
 * packs the article's id, tracking events and external URL into an ArticleTapEvent and passes it
 * to onItemTap. The card keeps no state of its own: everything drawn comes from the article, the
 * section config and resources.
 */
package section.teasers.collections

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.zenvafen.core.model.data.ArticleItem
import or.ArticleTapEvent
import app.article.IconSize
import app.article.LabelColors
import app.article.LabelSize
import app.article.SizedIcon
import app.fonts.bodyFont
import app.fonts.titleFont
import app.section.teasers.GenericTeaserImage
import app.section.teasers.PremiumLiveLabel
import app.section.teasers.SectionConfig
import app.section.teasers.VideoPulsationIcon
import core.ui.util.fontFamily
import core.ui.util.fontWeight

/**
 * Box stacks its children in declaration order, so each later child draws over the earlier ones:
 * image, premium/live label, video icon, then the text column. The caller's modifier comes first
 * in the chain, and clickable, size and the test tag are added after it.
 */
@Composable
fun CollectionTeaser(
    article: ArticleItem,
    modifier: Modifier = Modifier,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
) {
    Box(
        modifier = modifier
            .clickable {
                // The event carries only the id, tracking events and external URL. Deciding where
                // a tap leads is left to the onItemTap receiver.
                onItemTap(
                    ArticleTapEvent(
                        articleId = article.id,
                        trackingEvents = article.trackingEvents,
                        externalUrl = article.externalUrl
                    )
                )
            }
            .size(260.dp, 350.dp)
            .testTag("collectionsTeaser"),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the image gets a copied config, with forceImageGradient set to true and the
        // gradient color taken from a resource. The gradient then lies under the white text drawn
        // later, and the overlays below still receive the unmodified sectionConfig.
        GenericTeaserImage(
            modifier = Modifier
                .align(Alignment.Center),
            article = article,
            sectionConfig = sectionConfig.copy(
                forceImageGradient = true,
                gradientColor = colorResource(id = R.color.collections_teaser_gradient_color)
            )
        )
        // Aligned to the top-right corner. Because it is declared after the image, it draws over
        // it.
        PremiumLiveLabel(
            article = article,
            modifier = Modifier.align(Alignment.TopEnd),
            sectionConfig = sectionConfig
        )
        // Centered on the same point as the image, so the video indicator sits over the middle of
        // the picture.
        VideoPulsationIcon(
            article = article,
            modifier = Modifier.align(Alignment.Center),
            sectionConfig = sectionConfig
        )

        // Anchored at the bottom-left with no top padding, so longer title or intro text pushes
        // the column's top edge upward instead of moving its bottom.
        Column(modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(
                top = 0.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )) {
            // The label shows only when it is non-empty and the article is not an evtavio.
            // This check is what lets the label be read with !! further down.
            if (!article.label.isNullOrEmpty() && !article.isEvtavio) {
                // The label style is fixed to Primary colors, a Small size and a Small icon,
                // whatever the sectionConfig holds.
                val configs = LabelColors.Primary
                val colorList = LabelSize.Small
                val iconSize = IconSize.Small
                val backgroundColor = colorResource(id = configs.backgroundColor)

                // The wrapping Box is what lets the label be centered horizontally inside the
                // Column.
                Box(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    // A fixed 25 dp height with 6 dp side padding and 4 dp between the icon and
                    // the text.
                    Row(
                        modifier = Modifier
                            .background(backgroundColor)
                            .padding(horizontal = 6.dp)
                            .height(25.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // The icon is always tinted white, even if configs.textColor resolves to
                        // another color.
                        SizedIcon(
                            painter = painterResource(id = R.drawable.icon_collections),
                            iconSize = iconSize,
                            tint = Color.White,
                        )
                        // The label is shown in upper case on a single line and ellipsized if too
                        // long. Its family and weight are resolved from the config through the
                        // fontFamily and fontWeight helpers.
                        Text(
                            text = article.label!!.uppercase(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = colorResource(id = configs.textColor),
                                fontFamily = fontFamily(configs.fontFamily),
                                fontWeight = fontWeight(configs.fontWeight),
                                fontSize = colorList.textSize,
                                // Line height equals the label's font size
                                lineHeight = colorList.textSize * 1f
                            )
                        )
                    }
                }
            }
            // This spacer is added even when the label is skipped, so the title always starts 8 dp
            // below the label's slot.
            Spacer(modifier = Modifier.height(8.dp))

            // A null title becomes an empty string, so the Text is still laid out. The title is
            // capped at two centered lines with an ellipsis and a 25 sp line height.
            Text(
                text = article.title ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                lineHeight = 25.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 22.sp,
                    fontFamily = FontFamily(titleFont),
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The intro is capped at three lines and is clipped rather than ellipsized, so cut-off
            // text ends without "…".
            Text(
                text = article.introText ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamily(bodyFont),
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
                overflow = TextOverflow.Clip,
                maxLines = 3,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The 16 dp spacers on both sides give the divider equal room above and below.
            Divider(
                color = colorResource(id = R.color.collections_teaser_divider_color)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The author row always shows a 36 dp avatar slot followed by the name column, even
            // when the author is null.
            Row {
                // This only checks whether the image field is non-null. An unloadable value still
                // goes to the request and falls back to the drawable.
                if (article.author?.image != null) {
                    // Coil shows teaser_fallback while loading, on error and when the data is
                    // null. The SvgDecoder factory lets SVG avatars decode, and the result is
                    // center-cropped into a 36 dp circle.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(article.author?.image)
                            .placeholder(R.drawable.teaser_fallback)
                            .error(R.drawable.teaser_fallback)
                            .fallback(R.drawable.teaser_fallback)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Circle with the author's initial when there is no author image
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.collections_inlinearticle_index_bg_color)),
                    ) {
                        // The Column centers the Text vertically, and the Text fills the width
                        // with centered alignment, so the initial sits in the middle of the
                        // circle.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // take(1) keeps the first character, so "Anna" gives "A". A null or
                            // empty name yields an empty circle.
                            Text(
                                text = article.author?.name?.take(1) ?: "",
                                modifier = Modifier.fillMaxWidth(),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.W700,
                                    fontFamily = FontFamily(bodyFont),
                                    textAlign = TextAlign.Center,
                                    lineHeight = 20.sp
                                )
                            )
                        }
                    }
                }

                // A 16 dp start gap from the avatar, centered vertically against the 36 dp avatar
                // height.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterVertically),
                ) {
                    // The name is one line in the Black weight, and a null author or name renders
                    // an empty string.
                    Text(
                        text = article.author?.name ?: "",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Black,
                        fontFamily = FontFamily(bodyFont),
                        textAlign = TextAlign.Start,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // The second line appears only for a non-null author title. An empty title
                    // still adds a Text with no characters.
                    article.author?.title?.let {
                        Text(
                            text = it,
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(bodyFont),
                            textAlign = TextAlign.Start,
                            lineHeight = 18.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
