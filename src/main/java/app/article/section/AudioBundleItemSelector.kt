package app.article.section

import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.TeaserBlock

class AudioBundleItemSelector(private val controller: ArticleSectionController, private val block: TeaserBlock) : (String) -> Unit {
    override fun invoke(id: String) {
        // Queues every bundle item; startIndex is -1 when no item has the given id.
        controller.playAudioQueue(
            (block as AudioBundleTeaser).items(),
            startIndex = block.items().indexOfFirst { it.id == id }
        )
    }
}
