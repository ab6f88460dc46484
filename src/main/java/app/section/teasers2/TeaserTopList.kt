/*
 * Renders a top-list block of article teasers: a brand-coloured uppercase title, an optional
 * subtitle, a divider-separated list of compact teasers, and an optional action button.
 * TeaserTopListTeaser builds the frame and hands the list to ArticleList. Both pass taps to the
 * same onItemTap callback, so article taps and the action button both reach the caller as
 * ArticleTapEvent values.
 */
package app.section.teasers2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import be.pellatix.android.news.mobile7sur7.R

import com.dallania.module.network.model.TeaserListAction;
import com.zenvafen.core.model.data.ArticleItem;

import app.article.ArticleTitle;
import app.article.Button;
import app.article.ButtonVariant;

import app.compose.search.CompactTeaser;

import or.ArticleTapEvent

import app.section.style.SectionStyle

import app.section.teasers.SectionConfig;

import com.pritefen.compose.defaultTitleTextStyle;
import fonts.defaultFont;
import unnamed.e;
import unnamed.f;

import java.util.Locale;

@Composable
fun TeaserTopListTeaser(
        articleItems: List<ArticleItem>,
        title: String?,
        subtitle: String?,
        sectionConfig: SectionConfig,
        action: TeaserListAction,
        onItemTap: (ArticleTapEvent) -> Unit
) {
    Column(
            modifier = Modifier.background(colorResource(R.color.recommendation_bg_color))
    ) {
        ArticleTitle(
                color = colorResource(R.color.brandColor),
                style = defaultTitleTextStyle(),
                text = title?.uppercase(Locale.ROOT) ?: "",
        )
        // The subtitle Text is emitted only for a non-null subtitle; an empty string still takes
        // up its padded space.
        subtitle?.also {
            Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                    fontSize = 14.sp,
                    color = colorResource(R.color.primaryTextColor),
                    fontWeight = FontWeight.e(),
                    fontFamily = FontFamily(defaultFont()),
                    textAlign = TextAlign.f(),
            )
        }
        ArticleList(articleItems, sectionConfig, onItemTap)
        // The action button is only shown when the action has a path to open
        action.path?.let {
            Button(modifier = Modifier.padding(vertical = 20.dp).align(Alignment.CenterHorizontally),
                    text = action.title,
                    variant = ButtonVariant.Primary) {
                // The event carries only the action path, with the first two fields null, so the
                // caller opens it as a plain path.
                onItemTap(ArticleTapEvent(null, null, action.path))
            }
        }
    }
}

@Composable
fun ArticleList(articlesList: List<ArticleItem>, sectionConfig: SectionConfig, onItemTap: (ArticleTapEvent) -> Unit) {
    Column {
        // A divider precedes every item and one more follows the loop, so n items give n+1
        // dividers: 3 items draw 4, and an empty list still draws one.
        for (item in articlesList) {
            Divider(modifier = Modifier.padding(horizontal = 10.dp), color = colorResource(R.color.dividerColor))
            // Copying sectionConfig with teaserLayoutFormat set to COMPACT forces the compact
            // layout for every row and leaves the caller's config unchanged.
            CompactTeaser(item.toTeaserItem(), { navAttribute -> onItemTap(navAttribute) }, sectionConfig = sectionConfig.copy(teaserLayoutFormat = SectionStyle.COMPACT))
        }
        Divider(modifier = Modifier.padding(horizontal = 10.dp), color = colorResource(R.color.dividerColor))
    }
}
