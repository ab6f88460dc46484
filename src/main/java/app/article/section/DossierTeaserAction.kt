/*
 * For any string passed in, it asks the controller to open the dossier teaser block's dossier
 * target.
 */
package app.article.section

import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.TeaserBlock

class DossierTeaserAction(private val controller: ArticleSectionController, private val block: TeaserBlock) : (String) -> Unit {
    override fun invoke(it: String) {
        controller.openDossier((block as DossierTeaser).dossierTarget())
    }
}
