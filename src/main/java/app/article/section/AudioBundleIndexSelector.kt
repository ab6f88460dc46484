/*
 * Given an item index, selects that item in the audio bundle block and reports the block's teaser
 * infos as viewed.
 */
package app.article.section

import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.TeaserBlock

class AudioBundleIndexSelector(private val block: TeaserBlock, private val controller: ArticleSectionController, private val teasers: List<TeaserBlock>) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        (block as AudioBundleTeaser).selectItem(p1)
        // indexOf returns -1 when block is not in teasers.
        controller.onTeasersViewed((block as AudioBundleTeaser).teaserInfos(teasers.indexOf(block)))
    }
}
