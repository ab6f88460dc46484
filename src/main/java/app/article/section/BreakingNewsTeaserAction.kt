/*
 * Whatever string it receives, it opens the breaking news block's dossier target through the
 * controller's openDossier.
 */
package app.article.section

import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.TeaserBlock

class BreakingNewsTeaserAction(private val controller: ArticleSectionController, private val block: TeaserBlock) : (String) -> Unit {
    override fun invoke(it: String) {
        controller.openDossier((block as BreakingNewsTeaser).dossierTarget())
    }
}
