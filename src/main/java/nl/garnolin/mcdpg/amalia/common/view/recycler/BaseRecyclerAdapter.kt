/*
 * Adapter that owns a list of item wrappers, installs its own layout manager on the given
 * RecyclerView and renders each wrapper with the data-binding layout the wrapper names. Adding,
 * clearing, loading and empty-state changes all pass through setData(List), which diffs the old
 * and new lists and clears the load-more flag. A scroll listener watches for a LoadMoreWrapper
 * becoming visible and asks the OnLoadMoreListener for the next page. setLoading and showEmpty
 * swap the whole list for a single placeholder wrapper.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager.StickyGridLayoutManager
import nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager.StickyHeaderHandler
import nl.garnolin.mcdpg.amalia.common.view.recycler.layoutmanager.StickyXLayoutManager
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.LoadMoreWrapper
import nl.garnolin.mcdpg.amalia.util.platform.timer.KillableTimer

open class BaseRecyclerAdapter(
    private val context: Context,
    recyclerView: RecyclerView,
    maxSpan: Int = 1,
    stickyHeadersEnabled: Boolean = false,
    private val loadingWrapper: BaseItemWrapper<*>? = null,
    private val emptyWrapper: BaseItemWrapper<*>? = null
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Setting this, even to the same value, calls invalidateData, which does nothing unless a
     * subclass overrides it.
     */
    var isEndReached = false
        set(value) {
            field = value
            invalidateData()
        }

    /**
     * Blocks repeated onLoadMore calls while a page is in flight; it is cleared by setData or by
     * setLoadingMore(false).
     */
    private var loadingMore = false

    private var loadMoreListener: OnLoadMoreListener? = null

    private var isLoading = false

    private var previousData: List<BaseItemWrapper<*>> = emptyList()

    private var timer: KillableTimer? = null

    private var onRecyclerClickListener: OnRecyclerClickListener? = null

    private var forceNotifyDataSetChanged: Boolean = false

    private var data: MutableList<BaseItemWrapper<*>> = mutableListOf()
    private val inflater = LayoutInflater.from(context)
    private val posHelper = RecyclerViewPositionHelper.createHelper(recyclerView)
    /**
     * Next page number handed to onLoadMore; it starts at 1 and advances only when the listener
     * returns true.
     */
    private var page = 1

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            loadMoreListener?.let {
                if (!loadingMore) {
                    val position = posHelper.findLastVisibleItemPosition()
                    // Fires only when the last visible row is a LoadMoreWrapper, so paging depends
                    // on the list ending with one; the flag then blocks further calls until the
                    // list changes.
                    if (position > -1 && data[position] is LoadMoreWrapper) {
                        loadingMore = true

                        if (it.onLoadMore(page)) page++
                    }
                }
            }
        }
    }

    init {
        // Any layout manager already set on the RecyclerView is replaced here.
        recyclerView.layoutManager = getLayoutManager(context, stickyHeadersEnabled, maxSpan)
        recyclerView.addOnScrollListener(scrollListener)
    }

    private fun getDefaultLayoutManager(context: Context, span: Int): RecyclerView.LayoutManager {
        // A span of 0 gives a plain vertical list; any other value gives a grid where each item
        // takes its own span, or all columns when getItem returns null, so the default maxSpan of
        // 1 yields a one-column grid.
        return if (span == 0) {
            LinearLayoutManager(context)
        } else {
            GridLayoutManager(context, span).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = getItem(position)?.span ?: span
                }
            }
        }

    }

    private fun getStickyLayoutManager(context: Context, span: Int): RecyclerView.LayoutManager {
        // The lambda reads the adapter's data property on each call, so it sees lists assigned
        // later by setData.
        val stickyHandler = StickyHeaderHandler { data }

        return if (span == 0) {
            StickyXLayoutManager(
                context,
                stickyHandler
            )
        } else {
            StickyGridLayoutManager(
                context,
                span,
                stickyHandler
            ).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = getItem(position)?.span ?: span
                }
            }
        }
    }

    private fun getLayoutManager(
        context: Context,
        stickyHeadersEnabled: Boolean,
        span: Int
    ): RecyclerView.LayoutManager = when {
        stickyHeadersEnabled -> getStickyLayoutManager(context, span)
        !stickyHeadersEnabled -> getDefaultLayoutManager(context, span)
        else -> throw NoWhenBranchMatchedException()
    }

    fun addData(wrapper: BaseItemWrapper<*>) {
        setData(data + wrapper)
    }

    fun clearData() {
        setData(emptyList())
    }

    /**
     * Returns null instead of throwing for positions outside the list.
     */
    fun getItem(position: Int): BaseItemWrapper<*>? = data.getOrNull(position)

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        // The wrapper's layout resource doubles as the view type, which onCreateViewHolder
        // inflates directly; 0 is returned for a missing item.
        return getItem(position)?.layout ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = getItem(position) as? BaseItemWrapper<*> ?: return

        item.populate(holder.binding)
        onPopulate(item, holder.binding)

        // A null listener is not assigned, so a recycled holder keeps whatever listener it already
        // had.
        onRecyclerClickListener?.let { holder.setOnRecyclerClickListener(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<*> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            viewType,
            parent,
            false
        )

        return BaseViewHolder(
            binding = binding,
            context = context,
            adapter = this
        )
    }

    open fun onPopulate(wrapper: BaseItemWrapper<*>, binding: ViewDataBinding) {
    }

    open fun invalidateData() {
        // Intentionally left blank
    }

    /**
     * Kills any timer from an earlier call before creating a new KillableTimer with this delay and
     * invalidateData.
     */
    fun postPendingUpdate(delay: Long) {
        timer?.kill()
        timer = KillableTimer(delay, ::invalidateData)
    }

    fun setData(wrapper: BaseItemWrapper<*>) {
        val data = ArrayList<BaseItemWrapper<*>>().apply { add(wrapper) }
        setData(data)
    }

    fun setForceNotifyDataSetChanged(forceNotifyDataSetChanged: Boolean) {
        this.forceNotifyDataSetChanged = forceNotifyDataSetChanged
    }

    fun setLoadMoreListener(mLoadMoreListener: OnLoadMoreListener?) {
        loadMoreListener = mLoadMoreListener
    }

    fun setLoading(isLoading: Boolean) {
        // Without a loadingWrapper this call does nothing, not even updating isLoading.
        loadingWrapper ?: return

        this.isLoading = isLoading

        if (isLoading) {
            previousData = data
            setData(listOf(loadingWrapper))
        } else {
            setData(previousData)
        }
    }

    fun setLoadingMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
    }

    fun setOnRecyclerClickListener(onRecyclerClickListener: OnRecyclerClickListener?) {
        this.onRecyclerClickListener = onRecyclerClickListener
        if (data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    fun showEmpty() {
        // Skipped while the loading placeholder is active, so the empty placeholder never replaces
        // it.
        if (emptyWrapper != null && !isLoading) {
            setData(listOf(emptyWrapper))
        }
    }

    fun addData(position: Int, item: BaseItemWrapper<*>) {
        // Inserts into a copy so setData can diff against the untouched old list; position must
        // lie between 0 and the current size, or add throws IndexOutOfBoundsException.
        setData(data.toMutableList().apply { add(position, item) })
    }

    fun setData(wrappers: List<BaseItemWrapper<*>>) {
        val old = data
        data = wrappers.toMutableList()
        // Move detection is off, so reordered items are dispatched as removals and insertions.
        val diffResult = DiffUtil.calculateDiff(BaseDiffCallback(old, data), false)
        diffResult.dispatchUpdatesTo(this)

        if (forceNotifyDataSetChanged) {
            notifyDataSetChanged()
        }

        // Every list change re-arms the load-more check, including changes that did not come from
        // the listener.
        loadingMore = false
    }
}
