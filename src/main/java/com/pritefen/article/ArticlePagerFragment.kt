/*
 * Shows a list of articles in a horizontally swiping ViewPager2, opening on a chosen article and
 * reporting swipes. The fragment reads its ids and flags from its arguments. When the view is
 * created, it tunes the pager and builds an ArticlePagerAdapter that creates one child fragment
 * per article. Only then does it attach PageChangeListener. On each page change the listener sends
 * a swipe analytics event and asks the adapter to tell the newly shown fragment to retry and the
 * previous one to dismiss, using the fragments the adapter recorded by position.
 */
package com.pritefen.article

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics2
import app.article2.ArticleCallbacks
import be.pellatix.android.news.mobile7sur7.R
import java.util.WeakHashMap

class ArticlePagerFragment : Fragment(R.layout.fragment_article) {
    private val articleIds: List<String> by lazy {
        // Null entries in the array are dropped, and a missing argument gives an empty list.
        arguments?.getStringArray("articleIds")?.toList()?.filterNotNull() ?: emptyList()
    }

    private val selectedArticleId: String by lazy {
        arguments?.getString("selectedArticleId") ?: ""
    }

    private val fromWidgetOpen: Boolean by lazy {
        arguments?.getBoolean("fromWidgetOpen") ?: false
    }

    private var pager: ViewPager2? = null

    private val pageChangeListener = PageChangeListener()

    /**
     * Reaches the pager's inner RecyclerView through a private field looked up by name, then
     * multiplies its private mTouchSlop so a drag must travel farther before the pager starts
     * swiping; with the default factor a slop of 8 becomes 32. Any reflection failure is logged
     * and the pager keeps its normal slop.
     */
    private fun overrideTouchSlop(pager: ViewPager2, scaleFactor: Int = 4) {
        try {
            val pagerRecyclerViewField = ViewPager2::class.java.getDeclaredField("j").apply { isAccessible = true }
            val pagerRecyclerView = pagerRecyclerViewField[pager] as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
            val touchSlop = touchSlopField[pagerRecyclerView] as Int
            touchSlopField[pagerRecyclerView] = touchSlop * scaleFactor
        } catch (e: Exception) {
            Log.e("ArticlePagerFragment", "Failure to override ViewPager2 touch slop", e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager = view.findViewById(R.id.article_view_pager)
        pager?.let(::overrideTouchSlop)
        pager?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // The first child of a ViewPager2 is its RecyclerView; turning off prefetch and caching
        // one view limits how many article pages are built before they are shown.
        val recyclerView = pager?.getChildAt(0) as? RecyclerView
        recyclerView?.run {
            layoutManager?.isItemPrefetchEnabled = false
            setItemViewCacheSize(1)
        }

        // If the selected id is not in the list, it is put in front and the pager opens there: ids
        // [a, b] with selected c give [c, a, b] at position 0, while selected b keeps [a, b] at
        // position 1.
        val index = articleIds.indexOf(selectedArticleId)
        val pagerArticleIds: List<String>
        val startingPosition: Int

        if (index >= 0) {
            pagerArticleIds = articleIds
            startingPosition = index
        } else {
            pagerArticleIds = articleIds.toMutableList().apply {
                add(0, selectedArticleId)
            }.toList()
            startingPosition = 0
        }

        pager?.let {
            it.adapter = ArticlePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, pagerArticleIds.toMutableList(), startingPosition)
        }
        selectArticle(startingPosition)
    }

    /**
     * Called once from onViewCreated, after the adapter has been set.
     */
    private fun selectArticle(articleIndex: Int) {
        pager?.setCurrentItem(articleIndex, false)

        // Start swipe tracking from the selected article
        if (articleIndex != 0)  pageChangeListener.setLastPosition(articleIndex)

        // Registered only after the jump above, so the opening position is not reported as a
        // swipe.
        pager?.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDestroyView() {
        // The listener is removed and the adapter cleared before super, so the pager stops calling
        // back into this fragment once its view is gone.
        pager?.unregisterOnPageChangeCallback(pageChangeListener)
        pager?.adapter = null
        pager = null
        super.onDestroyView()
    }

    inner class ArticlePagerAdapter(
        fragmentManager: FragmentManager, lifeCycle: Lifecycle,
        private val articles: List<String>,
        // Index of the article the pager opens on
        private val activeIndex: Int
    ) :
        FragmentStateAdapter(fragmentManager, lifeCycle) {
        /**
         * Holds the fragments made by createFragment, keyed by pager position, so that
         * notifyPageSelected can reach them.
         */
        private val fragmentsByPosition = WeakHashMap<Int, Fragment>()

        /**
         * Item ids are the hash codes of the article ids, and getItemId and containsItem must
         * agree on them.
         */
        private val itemIds = articles.map { it.hashCode().toLong() }.toSet()

        override fun containsItem(itemId: Long) = itemIds.contains(itemId)

        override fun createFragment(position: Int): Fragment {
            // Only the fragment at the opening position receives fromWidgetOpen; every other page
            // gets false.
            val isActiveArticle = position == activeIndex
            val articleId = articles[position]
            val fragment = ViewModelFactoryProvider2.newInstance(articleId, isActiveArticle && fromWidgetOpen)
            fragmentsByPosition[position] = fragment
            return fragment
        }

        override fun getItemCount() = articles.size

        override fun getItemId(position: Int) = articles[position].hashCode().toLong()

        /**
         * Among recorded fragments, the one at position gets onRetry and the one at
         * lastKnownPosition gets onDismiss, each only if it implements ArticleCallbacks; positions
         * with no recorded fragment get nothing.
         */
        fun notifyPageSelected(position: Int, lastKnownPosition: Int) {
            fragmentsByPosition.entries.forEach {
                val articleFragment = fragmentsByPosition[position] as? ArticleCallbacks
                val previousArticleFragment = fragmentsByPosition[lastKnownPosition] as? ArticleCallbacks
                when (it.key) {
                    position -> articleFragment?.onRetry()
                    lastKnownPosition -> previousArticleFragment?.onDismiss()
                }
            }
        }
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback(){
        /**
         * Zero matches the pager's first page, so selectArticle only needs to set it for other
         * starting positions.
         */
        private var lastPosition: Int = 0

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            if (lastPosition != position) {
                // A move to a lower index is reported as Right and a move to a higher one as Left,
                // so going from page 3 to page 2 sends Right.
                val direction = if (lastPosition > position) "Right" else "Left"

                sendSwipeEvent(direction)
                val adapter = pager?.adapter as? ArticlePagerFragment.ArticlePagerAdapter
                adapter?.notifyPageSelected(position, lastPosition)
            }
            // Updated on every call, so the next change is compared against the page actually
            // shown.
            lastPosition = position
        }

        fun setLastPosition(lastPosition: Int) {
            this.lastPosition = lastPosition
        }

        private fun sendSwipeEvent(direction: String) {
            Analytics2.trackEvent(
                "article_swipe",
                hashMapOf("direction" to direction)
            )
        }
    }

    companion object
}
