/*
 * Creates a view binding on the first read of value and caches it until the lifecycle owner is
 * destroyed. At that point an observer calls the optional release callback and clears the cache.
 * Context and owner come from producers called only at that first read.
 */
package nl.garnolin.mcdpg.amalia.ui.delegate

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * An implementation of [Lazy] used by the [viewBinding] from view,
 * fragment and activity.
 */
internal class ViewBindingLazy<VB : ViewBinding>(
    private val contextProducer: () -> Context,
    private val ownerProducer: () -> LifecycleOwner,
    private val viewBindingProducer: (LayoutInflater) -> VB,
    private val onReleaseBinding: ((VB) -> Unit)?
) : Lazy<VB> {

    private var binding: VB? = null

    override fun isInitialized() = binding != null

    override val value: VB
        get() {
            return binding ?: createViewBinding()
        }

    private fun createViewBinding(): VB {
        val inflater = LayoutInflater.from(contextProducer())
        val binding = viewBindingProducer(inflater)
        this.binding = binding
        // A read after destruction inflates a fresh binding and registers a new observer on
        // whichever owner is produced then.
        ownerProducer().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                onReleaseBinding?.invoke(binding)
                this@ViewBindingLazy.binding = null
            }
        })
        return binding
    }
}
