/*
 * The callback is active only while the lifecycle is at least started and is removed once it is
 * destroyed, and while active it always consumes the back press.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Registers an enabled back press callback bound to [lifecycleOwner].
 */
public fun OnBackPressedDispatcherOwner.onBackPressed(lifecycleOwner: LifecycleOwner, onBackPressed: () -> Unit) {
    onBackPressedDispatcher.addCallback(
        lifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    )
}
