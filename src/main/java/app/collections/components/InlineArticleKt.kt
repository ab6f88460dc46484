/*
 * Renders one article inline within a collection. It shows a numbered badge, then the article's
 * body components, then a tappable panel with the author and date credit and any bottom content,
 * and finally a read-full-article button. Body components go to CollectionsComponent, and inset
 * components are split into shaded boxes. Every tap route calls openArticleDialog with the same
 * six arguments: the panel, a bottom picture, gallery navigation from bottom components and the
 * button. TwoToneBox paints the split background behind the button, and formatDate turns the ISO
 * timestamp into display text.
 */
package app.collections.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.article.components.ComponentView
import com.pritefen.extension2.withInlineArticleGradient
import app.strings.decodeString
import app.fonts.collectionsIndexFont
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.InlineArticleComponent
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.SubHeader
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool

/**
 * The index parameter goes into openArticleDialog's plateIndex slot, while data.index fills its
 * index slot. plateTitle is only forwarded.
 */
@Composable
fun InlineArticle(
    data: InlineArticleComponent,
    index: Int?,
    plateTitle: String?,
    onLinkClicked: (String) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    entertainmentEmbedViewPool: MCDPGEmbedViewPool,
    openArticleDialog: (url: String, index: Int?, plateIndex: Int?, plateTitle: String?, publicationDate: String?, author: String?) -> Unit,
) {
    // spacedBy(32.dp) puts 32dp between every direct child, including each body component and each
    // separate inset box below.
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current
        // Read once so that the connector line and the circular badge share one color.
        val indexBackground = colorResource(R.color.collections_inlinearticle_index_bg_color)

        /** Article Index Badge **/
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A 32dp-tall row holding a 1dp vertical divider, which draws a connector line centred
            // above the badge.
            Row(
                modifier = Modifier.height(32.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = indexBackground,
                )
            }
            // The clip comes before the background, so the fill is circular. The 72dp size makes a
            // round badge that holds the article's index number.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(72.dp)
                    .background(indexBackground),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    data.index.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 40.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(collectionsIndexFont()),
                        textAlign = TextAlign.Center,
                        lineHeight = 42.sp,
                    ),
                )
            }
        }

        /** The Article Body Proper **/
        data.content?.components?.forEachIndexed { componentIndex: Int, component: ArticleComponent ->
            if (component is InsetComponent) {
                // An inset renders as a shaded band. This empty box has 16dp of padding on every
                // side inside its background, so it yields a 32dp-tall strip of the inset color
                // above the child boxes.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(colorResource(R.color.collections_inset_bg_color))
                        .padding(16.dp)
                ) {}
                // Children that share an id are reduced to the first one. Each remaining child is
                // wrapped in the inset background with horizontal padding only.
                component.components.distinctBy { it.id }.forEachIndexed { _, insetComponent ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .background(colorResource(R.color.collections_inset_bg_color))
                            .padding(horizontal = 16.dp)
                    ) {
                        // SubHeader children get no bottom padding; all other children do.
                        CollectionsComponent(
                            insetComponent,
                            onLinkClicked,
                            navigateToImageGallery,
                            entertainmentEmbedViewPool,
                            withBottomPadding = insetComponent !is SubHeader,
                        )
                    }
                }
                // Adds a trailing 32dp after the inset, on top of the Column's own spacing.
                Spacer(modifier = Modifier.height(32.dp))
            } else {
                // Non-inset components render directly, and the same SubHeader rule decides
                // withBottomPadding.
                CollectionsComponent(
                    component,
                    onLinkClicked,
                    navigateToImageGallery,
                    entertainmentEmbedViewPool,
                    withBottomPadding = component !is SubHeader,
                )
            }
        }

        /** Publication Date **/
        Column {
            // The panel background is the inline-article color, and the same color is passed to
            // withInlineArticleGradient.
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.collections_inlinearticle_bg_color))
                    .withInlineArticleGradient(colorResource(R.color.collections_inlinearticle_bg_color)),
            ) {
                // The clickable covers the arrow, the credit line and the bottom content, so a tap
                // anywhere in the panel opens the article dialog. A null url becomes an empty
                // string, data.index fills the index slot and the plate index fills plateIndex.
                Column(
                    modifier = Modifier
                        .clickable {
                            openArticleDialog(
                                data.url ?: "",
                                data.index,
                                index,
                                plateTitle,
                                data.publicationDate,
                                data.author?.name
                            )
                        },
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // A decorative arrow, hidden from accessibility by the null description
                        // and tinted with the dark background color.
                        Image(
                            painter = painterResource(id = R.drawable.collections_arrow),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colorResource(R.color.collections_dark_bg))
                        )
                    }
                    // Builds the credit line from the intro text and the bold author name. The
                    // "on" text and the bold formatted date follow only when a publication date
                    // exists. A null author leaves an empty bold span, so the intro runs straight
                    // into the date part.
                    Text(
                        buildAnnotatedString {
                            append(stringResource(R.string.collections_orignial_pub_date_intro))
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                append(data.author?.name ?: "")
                            }
                            val publicationDate = data.publicationDate
                            if (publicationDate != null) {
                                append(stringResource(R.string.collections_orignial_pub_date_on))
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    // formatDate throws if the string is not an ISO date-time, and
                                    // nothing here catches that exception.
                                    append(formatDate(publicationDate))
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp, vertical = 16.dp),
                        color = colorResource(R.color.collections_inlinearticle_image_caption),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )

                    // Pictures are drawn highlighted and open the dialog on tap; every other
                    // component goes through ComponentView.
                    data.bottomContent?.components?.forEachIndexed { _, component ->

                        if (component is PictureComponent) {
                            // A component with a null picture renders nothing, but the spacer
                            // below still applies to it.
                            component.picture?.let { picture ->

                                CollectionsPicture(
                                    imageUrl = picture.url,
                                    title = picture.caption,
                                    description = picture.credit,
                                    highlighted = true,
                                    onPictureClick = { openArticleDialog(data.url ?: "", data.index, index, plateTitle, data.publicationDate, data.author?.name) },
                                )
                            }
                        } else {
                            // In this preview, link taps, share and TTS feedback go to no-op
                            // callbacks. Gallery navigation is sent to the article dialog instead
                            // of navigateToImageGallery.
                            ComponentView(
                                component = component,
                                isEvtavio = false,
                                uamMedia = null,
                                source = null,
                                author = data.author?.name,
                                isPaywalled = false,
                                navigateToImageGallery = { openArticleDialog(data.url ?: "", data.index, index, plateTitle, data.publicationDate, data.author?.name) },
                                onLinkClicked = NoOpStringCallback,
                                adContext = LocalContext.current,
                                shareIntent = NoOpEmbedCallback,
                                onTtsFeedbackClicked = NoOpCallback,
                                embedViewPool = entertainmentEmbedViewPool,
                            )
                        }

                        // Adds a 10dp gap after each bottom component except SubHeaders.
                        if (component !is SubHeader) {
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                }
            }
            // The button sits outside the clickable panel but triggers the same dialog call with
            // the same arguments.
            ReadFullArticleButton(onButtonClicked = { openArticleDialog(data.url ?: "", data.index, index, plateTitle, data.publicationDate, data.author?.name) })
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Composable
fun ReadFullArticleButton(onButtonClicked: () -> Unit) {
    // The top half matches the panel color and the bottom half matches the dark background, so the
    // button appears to straddle the boundary between the panel and what follows.
    TwoToneBox(
        modifier = Modifier.fillMaxWidth(),
        topColor = colorResource(R.color.collections_inlinearticle_bg_color),
        bottomColor = colorResource(R.color.collections_dark_bg)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // remember keyed on the lambda keeps the same ButtonClickAction until a different
            // onButtonClicked instance arrives. Zero elevation in both states keeps the button
            // flat, and the disabled background equals the enabled one.
            Button(
                onClick = remember(onButtonClicked) { ButtonClickAction(onButtonClicked = onButtonClicked) },
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(width = 1.dp, color = colorResource(R.color.collections_inlne_read_more_text)),
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = colorResource(R.color.collections_inlne_read_more_bg),
                    backgroundColor = colorResource(R.color.collections_inlne_read_more_bg),
                ),
                content = ComposableSingletons.inlineArticleButton,
            )
        }
    }
}

/**
 * Paints the box's full area as two horizontal halves behind its content. Blue and Gray apply only
 * when a caller omits the colors.
 */
@Composable
fun TwoToneBox(
    modifier: Modifier = Modifier,
    topColor: Color = Color.Blue,
    bottomColor: Color = Color.Gray,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.drawWithContent {
        // For a 101px-tall box, halfHeight is 50.5, so the top rect covers 0 to 50.5 and the
        // bottom rect starts at 50.5 with height 50.5. Computing the bottom height as height minus
        // half makes the two rects cover the whole height.
        val halfHeight = size.height / 2
        // Top half
        drawRect(
            color = topColor,
            size = size.copy(height = halfHeight)
        )
        // Bottom half
        drawRect(
            color = bottomColor,
            topLeft = Offset(0f, halfHeight),
            size = size.copy(height = size.height - halfHeight)
        )
        // Content is drawn last, so it sits on top of both rectangles.
        drawContent()
    }) { content() }
}

/**
 * Parses an ISO date-time string into a LocalDateTime, which drops any offset or zone, and prints
 * the day without a leading zero, the full month name and a four-digit year. The locale tag comes
 * from decodeString, and input that cannot be parsed throws DateTimeParseException.
 */
fun formatDate(date: String): String {
    return LocalDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
        .format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.forLanguageTag(decodeString("7s7"))))
}
