/*
 * Puts one playlist description string into the description row layout. The text itself is used as
 * both the row's identity and its change hash.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgHolderPodcastPlaylistDescriptionItemBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistDescriptionWrapper(private val description: String) :
    BaseItemWrapper<McdpgHolderPodcastPlaylistDescriptionItemBinding>(R.layout.mcdpg_holder_podcast_playlist_description_item) {

    override fun populate(binding: McdpgHolderPodcastPlaylistDescriptionItemBinding) {
        super.populate(binding)

        binding.description.text = description
    }

    /**
     * Two wrappers with equal text count as the same unchanged row, so any edit to the text shows
     * up as a different row.
     */
    override fun contentId(): String = description
    override fun contentHash(): String = contentId()
}
