/*
 * Returns the block's hashCode as the key, so blocks with equal hash codes share a key.
 */
package app.article.section

import com.dallania.module.network.model.TeaserBlock

object TeaserHashKeyLambda : (TeaserBlock) -> Any {
    override fun invoke(it: TeaserBlock): Any {
        return it.let { it.hashCode() }
    }
}
