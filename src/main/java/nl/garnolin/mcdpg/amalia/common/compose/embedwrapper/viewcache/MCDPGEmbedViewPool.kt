package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache

import android.view.View

/**
 * A simple pool for managing views, allowing borrowing and returning.
 *
 */
class MCDPGEmbedViewPool {

    /**
     * Views are only ever appended under a key and never removed, so each key holds as many views
     * as were ever borrowed at the same time.
     */
    private val cache: MutableMap<String, List<View>> = mutableMapOf()
    private val lockedViews: MutableSet<View> = mutableSetOf()

    /** Retrieve all views for a key, or an empty list if the key does not exist. */
    private fun getViews(key: String): List<View> =
        cache[key] ?: emptyList()

    /** Lock a view to prevent it from being borrowed. */
    private fun lock(view: View) {
        lockedViews.add(view)
    }

    /** Unlock a view to make it available again. */
    private fun unlock(view: View) {
        lockedViews.remove(view)
    }

    /**
     * Borrow an existing view or create a new one if none are available.
     *
     * @param key The unique key identifying views by type.
     * @param create The function to create a new view if needed.
     * @return The borrowed or newly created view.
     */
    fun borrowView(key: String, create: () -> View): View {
        val views = getViews(key)

        // Reuse an unlocked view if available
        views.filter { view -> view !in lockedViews }
            .firstOrNull()?.let { view ->
                lock(view)
                return view
            }

        // No views available, create a new view
        val newView = create()
        // Earlier views stay in the list so they can be reused once returned. Two concurrent
        // borrows of a key leave two views cached for good.
        cache[key] = views.plus(newView)
        lock(newView)
        return newView
    }

    /** Return a view to the pool after it is no longer being used. */
    fun returnView(view: View) {
        // Returning a view that was never borrowed, or returning it twice, changes nothing.
        unlock(view)
    }
}
