/*
 * Renders an ADTeaser as a PromoAdItem composable and passes the controller's ad context through
 * unchanged.
 */
package app.article.section

import androidx.compose.runtime.Composable
import com.dallania.module.network.model.ADTeaser
import app.promobanner.PromoAdItem

class AdTeaserContent(private val controller: ArticleSectionController) {

    @Composable
    fun renderAdTeaser(teaser: ADTeaser) {
        PromoAdItem(
            item = teaser,
            adContext = controller.adContext
        )
    }
}
