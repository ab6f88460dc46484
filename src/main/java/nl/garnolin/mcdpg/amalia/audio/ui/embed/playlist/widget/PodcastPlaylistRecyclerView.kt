/*
 * A RecyclerView that creates and attaches the playlist adapter on first use and passes its
 * setters on to it. Setting playlist items first turns the scaffold off, so real rows replace the
 * placeholders. When nested scrolling is enabled, a touch listener asks the parent not to
 * intercept move events, so this list can scroll inside a scrolling parent.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.view.RNFriendlyRecyclerView

internal class PodcastPlaylistRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RNFriendlyRecyclerView(
    context,
    attrs,
    defStyleAttr,
) {

    private val recyclerAdapter: PodcastPlaylistRecyclerAdapter by lazy {
        PodcastPlaylistRecyclerAdapter(context, this)
            .apply(::setAdapter)
    }

    var isNestedRecyclerViewScrollingEnabled: Boolean = false
        set(value) {
            field = value
            when {
                value -> addOnItemTouchListener(ensureChildScrollableTouchListener)
                !value -> removeOnItemTouchListener(ensureChildScrollableTouchListener)
            }
        }

    private val ensureChildScrollableTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Returning false leaves every event to normal RecyclerView handling; only the
            // parent's interception is blocked.
            if (e.action == MotionEvent.ACTION_MOVE) {
                rv.parent.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }

    fun setPlaylistItems(items: List<AmaliaPodcastPlaylistItemViewModel>) {
        // Turning the scaffold off rebuilds the rows at once from the old items, and the new items
        // then arrive through the adapter's delayed update.
        setScaffoldVisibility(isScaffoldShown = false)
        recyclerAdapter.items = items
    }

    fun setDescription(description: String) {
        recyclerAdapter.description = description
    }

    fun setDescriptionVisibility(isDescriptionVisible: Boolean) {
        recyclerAdapter.isDescriptionShown = isDescriptionVisible
    }

    fun setScaffoldVisibility(isScaffoldShown: Boolean) {
        recyclerAdapter.isScaffoldShown = isScaffoldShown
    }
}
