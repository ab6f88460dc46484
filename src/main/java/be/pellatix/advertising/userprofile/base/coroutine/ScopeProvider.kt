/*
 * Returns a lifecycle owner's lifecycleScope, whose coroutines are cancelled once that owner's
 * lifecycle reaches the destroyed state.
 */
package be.pellatix.advertising.userprofile.base.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * [ScopeProvider] provides an abstraction around [CoroutineScope].
 */
object ScopeProvider {

    fun provideScope(lifecycleOwner: LifecycleOwner): CoroutineScope {
        return lifecycleOwner.lifecycleScope
    }
}
