package nl.garnolin.mcdpg.amalia.util.platform.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Custom implementation of onDestroy to allow for a custom [LifecycleOwner] to trigger cleanup.
 */
internal class ViewBindingLifecycle {
    /**
     * The lists of on destroy listeners, for executing the [onReleaseBinding] callback.
     */
    private val onDestroyListeners: MutableList<() -> Unit> = mutableListOf()

    /**
     * Add a listener which is executed when a [LifecycleOwner] is destroyed.
     */
    public fun addOnDestroyListener(listener: () -> Unit) {
        onDestroyListeners += listener
    }

    /**
     * Called upon a [LifecycleOwner.lifecycle] its destroy event.
     */
    public fun onDestroy() {
        // Listeners run in the order they were added.
        onDestroyListeners.forEach {
            it.invoke()
        }
        // Clearing means a repeated onDestroy invokes nothing twice.
        onDestroyListeners.clear()
    }

    public companion object {
        /**
         * Factory function for creating instances based on a [LifecycleOwner].
         */
        public fun forLifecycleOwner(lifecycleOwner: LifecycleOwner): ViewBindingLifecycle {
            // Every call returns an independent instance with its own observer.
            val viewBindingLifecycle = ViewBindingLifecycle()

            lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Removed first so the owner's lifecycle no longer references this observer or
                    // its listeners.
                    owner.lifecycle.removeObserver(this)
                    viewBindingLifecycle.onDestroy()
                }
            })

            return viewBindingLifecycle
        }
    }
}
