package app.util

import android.view.View
import androidx.fragment.app.Fragment
import layoutbinding.LayoutBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view, made by [bind] on the first read after the view is created;
 * a new view (after the old one is destroyed) gets a new binding.
 */
fun <T : LayoutBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBinding(bind)

private class FragmentViewBinding<T : LayoutBinding>(
    private val bind: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var view: View? = null
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        binding?.takeIf { view === current }?.let { return it }
        return bind(current).also {
            view = current
            binding = it
        }
    }
}
