/*
 * Hands all items of the audio bundle block to the controller for playback, and invoke and play
 * behave the same.
 */
package app.article.section

import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.TeaserBlock

class AudioBundlePlayAction(private val controller: ArticleSectionController, private val block: TeaserBlock) : () -> Unit {
    override fun invoke() {
        play()
    }

    fun play() {
        controller.playAudioBundle((block as AudioBundleTeaser).items())
    }
}
