/*
 * A divider row placed between playlist entries that binds no data. Its identity and hash both
 * come from the layout value, so every divider compares equal to every other.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgViewPodcastPlaylistDividerBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistItemDividerWrapper : BaseItemWrapper<McdpgViewPodcastPlaylistDividerBinding>(R.layout.mcdpg_view_podcast_playlist_divider) {
    override fun contentId(): String = layout.toString()
    override fun contentHash(): String = contentId()
}
