/*
 * A playlist divider row built from the divider layout with no data of its own. Its id and hash
 * are both layout as text, so dividers with the same layout compare as identical.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastPlaylistDividerBinding

class AmaliaPodcastPlaylistItemDividerWrapper : BaseItemWrapper<McdpgViewPodcastPlaylistDividerBinding>(
    R.layout.mcdpg_view_podcast_playlist_divider,
    1
) {

    override fun contentId(): String = layout.toString()

    override fun contentHash(): String = contentId()

}
