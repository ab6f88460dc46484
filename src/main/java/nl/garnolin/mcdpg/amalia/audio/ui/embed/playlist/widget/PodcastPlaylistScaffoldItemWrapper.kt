/*
 * One placeholder row shown while the scaffold flag is set; it binds no data. Because its identity
 * and hash come from the layout value, all placeholder rows compare as the same item.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgHolderPodcastPlaylistScaffoldItemBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistScaffoldItemWrapper : BaseItemWrapper<McdpgHolderPodcastPlaylistScaffoldItemBinding>(R.layout.mcdpg_holder_podcast_playlist_scaffold_item) {
    override fun contentId(): String = layout.toString()
    override fun contentHash(): String = contentId()
}
