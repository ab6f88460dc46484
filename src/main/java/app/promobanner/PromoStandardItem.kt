/*
 * Renders an article as a standard teaser in the same 280 by 172 dp box that ad items use, with
 * the promo banner layout format and timestamps hidden.
 */
package app.promobanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import or.ArticleTapEvent
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import app.teaser.StandardTeaser
import be.pellatix.android.news.mobile7sur7.R
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun PromoStandardItem(item: ArticleItem, onItemTap: (ArticleTapEvent) -> Unit, isRegion: Boolean) {
    Box(
        modifier = Modifier.height(172.dp).width(280.dp).background(colorResource(R.color.primaryBackgroundColor))
    ) {
        // isRegion goes straight into SectionConfig, and the tap callback is passed to the teaser
        // unchanged.
        StandardTeaser(
            item, Modifier.width(280.dp), onItemTap, 5.dp, false, sectionConfig = SectionConfig(
                isRegion = isRegion, showTimeStamp = false, teaserLayoutFormat = SectionStyle.PROMO_BANNER
            )
        )
    }
}
