/*
 * Inflates a view binding on the first read of value and caches it, registering a destroy listener
 * on a lifecycle obtained at that moment; on destroy the release callback receives the binding and
 * the cache is cleared, so the next read inflates a new one.
 */
package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Creates a lazily computed ViewBinding of the supplied context.
 */
internal class ViewBindingLazy<VB : ViewBinding>(
    private val contextProducer: () -> Context,
    private val lifecycleProducer: () -> ViewBindingLifecycle,
    private val viewBindingProducer: (LayoutInflater) -> (VB),
    private val onReleaseBinding: ((VB) -> Unit)?
) : Lazy<VB> {

    private var binding: VB? = null

    private fun createViewBinding(): VB {
        val inflater = LayoutInflater.from(contextProducer())
        return viewBindingProducer(inflater).also {
            binding = it
            // The lifecycle is requested anew for each inflation, so every binding is tied to the
            // owner current at that time.
            lifecycleProducer().addOnDestroyListener {
                onReleaseBinding?.invoke(it)
                binding = null
            }
        }
    }

    override fun isInitialized(): Boolean = binding != null

    override val value: VB
        get() = binding ?: createViewBinding()
}
