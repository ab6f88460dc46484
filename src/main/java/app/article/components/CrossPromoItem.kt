/*
 * Renders one entry of the cross-promotion list under an article, with its look chosen by the
 * CrossPromoData subtype. Headers show a string resource in the title font. Articles reuse
 * StandardTeaser with a default SectionConfig. Videos show a thumbnail beside their title. Ad
 * entries go to AdItem with their parameters and hash. Taps on articles and on videos both reach
 * the caller through onTap as an ArticleTapEvent, so one handler serves both.
 */
package app.article.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fonts.titleFont
import app.section.teasers.SectionConfig
import app.teaser.StandardTeaser
import app.teasers.ad.AdItem
import be.pellatix.android.news.mobile7sur7.R
import coil.compose.AsyncImage
import crosspromotion.CrossPromoData
import or.ArticleTapEvent

/**
 * One row of the article's cross promotion: a section header, an article teaser, a video (a tap
 * follows the video's address) or an ad slot that the ad layer fills.
 */
@Composable
fun CrossPromoItem(
    index: Int,
    crossPromo: CrossPromoData,
    onTap: (ArticleTapEvent) -> Unit,
    adContext: Context,
) {
    // For a video, clickable comes before padding, so the 10 dp padding is part of the tap area.
    // The tap sends the video's id, null and the video's url, so the caller gets the address to
    // follow.
    when (crossPromo) {
        is CrossPromoData.Header -> Text(
            text = stringResource(crossPromo.title),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 15.dp),
            style = TextStyle(
                color = colorResource(R.color.primaryTextColor),
                fontSize = 22.sp,
                fontFamily = FontFamily(titleFont),
                fontWeight = FontWeight.Bold,
            ),
        )
        is CrossPromoData.Article -> StandardTeaser(
            article = crossPromo.article,
            onItemTap = onTap,
            sectionConfig = SectionConfig(),
        )
        is CrossPromoData.Video -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onTap(ArticleTapEvent(crossPromo.video.id, null, crossPromo.video.url)) }
                .padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The thumbnail is 120 dp wide at 16:9, so it is 67.5 dp tall, and it is cropped to
            // fill that box. A video without an image passes a null model.
            AsyncImage(
                model = crossPromo.video.image?.url,
                contentDescription = null,
                modifier = Modifier.width(120.dp).aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop,
            )
            // A missing title becomes an empty string, so the row still lays out with the
            // thumbnail alone.
            Text(
                text = crossPromo.video.title.orEmpty(),
                style = TextStyle(color = colorResource(R.color.primaryTextColor), fontSize = 16.sp, fontWeight = FontWeight.Bold),
            )
        }
        is CrossPromoData.Ad -> AdItem(adContext, crossPromo.parameters, crossPromo.hash)
    }
}
