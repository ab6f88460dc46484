package app.article.section

import androidx.compose.runtime.Composable
import com.zenvafen.core.model.data.ArticleItem
import app.promobanner.GenericBannerTeaser
import app.promobanner.PromoStandardItem

class ArticleItemContent(private val banner: GenericBannerTeaser, private val controller: ArticleSectionController) {

    @Composable
    fun renderArticleItem(item: ArticleItem) {
        // Card colours follow the banner theme's isDark() result; a new tap handler is built on
        // every composition.
        PromoStandardItem(
            articleItem = item,
            onArticleClick = ArticleItemNavAttrHandler(controller),
            cardColors = banner.theme.isDark()
        )
    }
}
