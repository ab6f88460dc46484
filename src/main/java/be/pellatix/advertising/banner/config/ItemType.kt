package be.pellatix.advertising.banner.config

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The ad SDKs' start: a load waits for it and then hears whether the SDKs started. A load whose
 * owner is destroyed while it waits is dropped.
 */
class ItemType {
    internal val listeners = mutableListOf<(Boolean) -> Unit>()
    private var initialised: Boolean? = null

    fun initialise(listener: (Boolean) -> Unit, lifecycleOwner: LifecycleOwner) {
        initialised?.let { return listener(it) }
        listeners.add(listener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    /** Called once the SDKs' start has ended; each waiting load hears [success] once. */
    fun onSdksInitialised(success: Boolean) {
        initialised = success
        listeners.toList().forEach { it(success) }
        listeners.clear()
    }
}
