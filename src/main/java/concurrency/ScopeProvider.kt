package concurrency

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a lifecycle owner: its work ends when the owner is destroyed. */
interface ScopeProvider {
    fun scopeFor(lifecycleOwner: LifecycleOwner): CoroutineScope

    object Default : ScopeProvider {
        override fun scopeFor(lifecycleOwner: LifecycleOwner): CoroutineScope = lifecycleOwner.lifecycleScope
    }
}
