/*
 * Builds the playlist's rows from one of three sources and gives them to the base adapter through
 * setData. Changing items or description schedules a delayed update, while toggling the scaffold
 * or description flag rebuilds the rows at once. Scaffold placeholders win over the description,
 * and the description wins over the real items.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.ui.recycler.BaseRecyclerAdapter
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistRecyclerAdapter(context: Context, recyclerView: RecyclerView) :
    BaseRecyclerAdapter(context, recyclerView) {

    var items: List<AmaliaPodcastPlaylistItemViewModel> = emptyList()
        set(value) {
            field = value
            postPendingUpdate(UPDATE_DELAY)
        }

    var description: String = ""
        set(value) {
            field = value
            postPendingUpdate(UPDATE_DELAY)
        }

    var isScaffoldShown: Boolean = false
        set(value) {
            field = value
            invalidateData()
        }

    var isDescriptionShown: Boolean = false
        set(value) {
            field = value
            invalidateData()
        }

    /**
     * Adds a divider after every element except the last one. For example, 4 scaffold items become
     * 7 rows, and an empty list stays empty.
     */
    private fun enrichDividers(items: List<BaseItemWrapper<*>>): List<BaseItemWrapper<*>> =
        buildList {
            items.forEach {
                add(it)
                if (items.last() != it) {
                    add(PodcastPlaylistItemDividerWrapper())
                }
            }
        }

    override fun invalidateData() {
        val playlistItemWrappers = when {
            isScaffoldShown -> List(AMOUNT_OF_SCAFFOLD_ITEMS) { PodcastPlaylistScaffoldItemWrapper() }.let { enrichDividers(it) }
            isDescriptionShown -> listOf(PodcastPlaylistDescriptionWrapper(description))
            else -> items.map { PodcastPlaylistItemWrapper(it) }.let { enrichDividers(it) }
        }
        setData(playlistItemWrappers)
    }

    companion object {
        private const val AMOUNT_OF_SCAFFOLD_ITEMS = 4
        private const val UPDATE_DELAY = 5L
    }
}
