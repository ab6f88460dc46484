/*
 * Holds one row's data binding and forwards clicks from that row to the adapter-wide
 * OnRecyclerClickListener, passing along the holder's current bindingAdapterPosition.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper

class BaseViewHolder<Binding : ViewDataBinding> constructor(
    var binding: Binding,
    var context: Context,
    var adapter: BaseRecyclerAdapter?
) : RecyclerView.ViewHolder(binding.root) {

    private var clickListener: OnRecyclerClickListener? = null

    fun setOnRecyclerClickListener(listener: OnRecyclerClickListener?) {
        clickListener = listener
    }

    @JvmOverloads
    fun onClick(view: View, wrapper: BaseItemWrapper<*>, extra: Any? = null) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION when the holder is not bound to
        // an adapter position, so listeners may receive -1.
        clickListener?.onItemClicked(
            position = bindingAdapterPosition,
            holder = this,
            view = view,
            wrapper = wrapper,
            extra = extra
        )
    }

    @JvmOverloads
    fun onLongClick(view: View, wrapper: BaseItemWrapper<*>, extra: Any? = null): Boolean {
        // Reports the long click as consumed only when a listener exists and returns true.
        return clickListener?.onItemLongClicked(
            position = bindingAdapterPosition,
            holder = this,
            view = view,
            wrapper = wrapper,
            extra = extra
        ) ?: false
    }

    @JvmOverloads
    fun onLongClick(view: View, wrapper: BaseItemWrapper<*>, extra: Any? = null, overrideConsumed: Boolean): Boolean {
        clickListener?.onItemLongClicked(
            position = bindingAdapterPosition,
            holder = this,
            view = view,
            wrapper = wrapper,
            extra = extra
        )

        // This overload ignores the listener's result and returns the caller's flag instead.
        return overrideConsumed
    }
}
