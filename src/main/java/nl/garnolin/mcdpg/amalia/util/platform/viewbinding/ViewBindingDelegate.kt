package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Convenience function for allowing inflating view bindings based on a [ViewGroup].
 *
 * Usage:
 *
 * ```
 * class TestAdapter : RecyclerView.Adapter<TestViewHolder>() {
 *     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
 *         val dialogBinding = parent.viewBinding(ItemTitleBinding::inflate)
 *         return TestViewHolder(dialogBinding)
 *     }
 * }
 * ```
 */
public fun <VB : ViewBinding> ViewGroup.viewBinding(viewBindingProducer: (LayoutInflater, ViewGroup?, Boolean) -> VB): VB {
    val inflater = LayoutInflater.from(context)
    // Passing false uses this ViewGroup for layout params only; the caller attaches the inflated root.
    return viewBindingProducer(inflater, this, false)
}

/**
 * Convenience function for managing the binders of the current activity's ViewBinding.
 */
public fun <VB : ViewBinding> AppCompatActivity.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> {
    // The lifecycle producer runs only when the binding is first read, so the observer goes on
    // this activity's lifecycle and the binding is released at its destroy event.
    return ViewBindingLazy(contextProducer = { this }, lifecycleProducer = { ViewBindingLifecycle.forLifecycleOwner(this) },
        viewBindingProducer, onReleaseBinding)
}

/**
 * Convenience function for managing the binders of the current fragment's ViewBinding.
 *
 * The [onReleaseBinding] can be used to clean up listeners.
 *
 * Example:
 *
 * Using a callback:
 *
 * ```
 * private val binding: DashboardBinding by viewBinding(DashboardBinding::inflate, onReleaseBinding = {
 *     it.stateText.removeTextChangedListener(editTextWatcher)
 * })
 * ```
 *
 * Using a different variable to store the callback:
 *
 * ```
 * private val binding: DashboardBinding by viewBinding(DashboardBinding::inflate)
 * private val editTextChangedWatcher = object : TextWatcher { ... }
 *
 * override fun onDestroyView() {
 *     binding.stateText.removeTextChangedListener(editTextChangeWatcher)
 * }
 * ```
 *
 * @param viewBindingProducer The function for inflating a view binding.
 * @param onReleaseBinding Callback for clean up before the view binding is destroyed (in onDestroyView).
 */
public fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingProducer: (LayoutInflater) -> VB,
    onReleaseBinding: ((VB) -> Unit)? = null
): Lazy<VB> {
    // Both producers run on first read, so the binding must be read while the fragment is attached
    // and its view exists; requireContext and viewLifecycleOwner throw otherwise. Each view gets
    // its own lifecycle, so a recreated view inflates a fresh binding.
    return ViewBindingLazy(contextProducer = { requireContext() }, lifecycleProducer = { ViewBindingLifecycle.forLifecycleOwner(viewLifecycleOwner) },
        viewBindingProducer, onReleaseBinding)
}
