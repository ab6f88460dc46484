/*
 * Renders a video teaser block: a lead item, up to two rows of paired teasers and, when more items
 * exist, a "see more" button. videoCarouselTeaserCompose adds a fixed title and spacer, then hands
 * everything to videoCarouselTeaserContent. That function draws the optional header and the lead
 * item, and calls videoDuoTeaser once for each pair taken from the items list. Every tap,
 * including the button's, reaches the caller as an ArticleTapEvent through onTeaserItemTap.
 */
package section.teasers.videocarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.article.Button
import app.article.ButtonVariant
import app.article.Divider
import androidx.compose.material.Text
import or.ArticleTapEvent
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import app.teaser.StandardTeaser
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.VideoCarouselTeaser
import com.pritefen.compose.sectionTitleStyle
import com.zenvafen.core.model.data.ArticleItem
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.embed.MCDPGVideoEmbed

@Composable
fun videoCarouselTeaserCompose(
    videoCarouselTeaser: VideoCarouselTeaser,
    onTeaserItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
    embedViewPool: MCDPGEmbedViewPool
) {
    Column {
        Text(
            style = sectionTitleStyle,
            text = stringResource(R.string.video_teaser_title),
            color = colorResource(R.color.brandColor)
        )
        Spacer(Modifier.height(10.dp))
        videoCarouselTeaserContent(videoCarouselTeaser, onTeaserItemTap, sectionConfig, embedViewPool)
    }
}

@Composable
fun videoCarouselTeaserContent(
    videoCarouselTeaser: VideoCarouselTeaser,
    onTeaserItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
    embedViewPool: MCDPGEmbedViewPool
) {
    // Null when the teaser has no header, so the column below then gets no content description.
    val sectionDescription = videoCarouselTeaser.header?.let {
        stringResource(R.string.accessibility_section, it.text)
    }
    val onItemTap: (ArticleTapEvent) -> Unit = { onTeaserItemTap(it) }
    // The semantics modifier comes first so its description labels the whole padded column;
    // without a header a bare Modifier is used instead.
    Column(
        modifier = (sectionDescription?.let { Modifier.semantics { this.contentDescription = it } } ?: Modifier)
            .padding(horizontal = 10.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        videoCarouselTeaser.header?.let {
            Text(
                style = sectionTitleStyle,
                text = it.text,
                color = colorResource(id = R.color.brandColor)
            )
        }
        // A live lead item shows the video embed, keyed by its production id, in place of a
        // teaser; if that id is missing, nothing is drawn for the lead item at all.
        videoCarouselTeaser.item?.let {
            if (it.isLive) {
                it.liveVideoData?.videoProductionId?.let { id ->
                    MCDPGVideoEmbed(intent = MCDPGVideoIntent.ProductionIdIntent(id, PlaybackOptions(true, true)))
                }
            } else StandardTeaser(
                article = it,
                modifier = Modifier.aspectRatio(1.277f),
                onItemTap = onItemTap,
                aspectRatio = 1.777f,
                sectionConfig = sectionConfig.copy(
                    teaserLayoutFormat = SectionStyle.UNO
                )
            )
        }
        // The divider and spacer are drawn even when there is no lead item and no list.
        Divider()
        Spacer(Modifier.height(10.dp))
        videoCarouselTeaser.items?.let { videoCarouselTeaserItems ->
            Column {
                // Rows are only shown when full: with 3 items only the first pair appears and the
                // third is never shown; with 4 two rows appear; with 5 or more two rows plus the
                // button.
                if (videoCarouselTeaserItems.size >= 2) {
                    videoDuoTeaser(
                        videoCarouselTeaserItems.take(2),
                        onItemTap,
                        sectionConfig
                    )
                    Spacer(Modifier.height(10.dp))
                }
                if (videoCarouselTeaserItems.size >= 4) {
                    // The size check above makes subList(2, 4), which covers indexes 2 and 3,
                    // always in range.
                    videoDuoTeaser(
                        videoCarouselTeaserItems.subList(2, 4),
                        onItemTap,
                        sectionConfig
                    )
                    Spacer(Modifier.height(10.dp))
                }
                // Strictly greater than 4, so the button only appears when there are items beyond
                // the four shown in the rows.
                if (videoCarouselTeaserItems.size > 4) {
                    Button(
                        text = stringResource(R.string.video_teaser_see_more_button),
                        variant = ButtonVariant.Secondary,
                        fullWidth = true,
                        onClick = {
                            // Opens the main teaser unless it is a live video, otherwise the first carousel item
                            val firstVideo = if (videoCarouselTeaser.item != null && videoCarouselTeaser.item?.isLive == false) {
                                // Reached only when item is non-null and not live. Otherwise the
                                // first list item is opened, which exists because this branch
                                // requires more than four items.
                                videoCarouselTeaser.item!!
                            } else videoCarouselTeaserItems.first()
                            onTeaserItemTap.invoke(
                                ArticleTapEvent(
                                    articleId = firstVideo.id,
                                    trackingEvents = firstVideo.trackingEvents,
                                    externalUrl = firstVideo.externalUrl
                                )
                            )
                        }
                    )
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
    }
}

/**
 * Lays out the given items side by side in one row, with its size set by a 2:1 aspect ratio that
 * checks height constraints first.
 */
@Composable
private fun videoDuoTeaser(
    items: List<ArticleItem>,
    onTeaserItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig
) {
    Row(
        modifier = Modifier.aspectRatio(2f, true),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items.filterNotNull().forEach {
            // weight(1f) gives each teaser an equal share of the row's width, minus the 10dp gaps.
            // The DUO layout is set on a copy of the config, so the caller's config is not
            // altered.
            StandardTeaser(
                article = it,
                modifier = Modifier.weight(1f),
                onItemTap = onTeaserItemTap,
                aspectRatio = 1.777f,
                sectionConfig = sectionConfig.copy(teaserLayoutFormat = SectionStyle.DUO)
            )
        }
    }
}
