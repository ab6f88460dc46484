package app.article.section

import androidx.compose.runtime.Composable
import com.zenvafen.core.model.data.ArticleItem
import app.promobanner.GenericBannerTeaser
import app.promobanner.PromoStandardItem

class ArticleItemContent(private val banner: GenericBannerTeaser, private val controller: ArticleSectionController) {

    @Composable
    fun renderArticleItem(item: ArticleItem) {
        // The card takes the regional look where the banner's theme is regional; a new tap
        // handler is built on every composition.
        PromoStandardItem(
            item = item,
            onItemTap = ArticleItemNavAttrHandler(controller),
            isRegion = banner.theme.isRegion
        )
    }
}
