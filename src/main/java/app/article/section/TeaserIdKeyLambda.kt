/*
 * Returns each block's own key() result as its key.
 */
package app.article.section

import com.dallania.module.network.model.TeaserBlock

object TeaserIdKeyLambda : (TeaserBlock) -> Any {
    override fun invoke(it: TeaserBlock): Any {
        return it.key()
    }
}
