/*
 * Lets a composable get the CreationExtras of a ViewModelStoreOwner by passing the owner straight
 * to Koin's defaultExtras.
 */
package r30

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.compose.defaultExtras
import org.koin.core.annotation.KoinInternalApi

/** koin-androidx-compose's defaultExtras(owner) under its obfuscated name. */
object a_2 {
    /**
     * Needs the KoinInternalApi opt-in to compile, and can only be called during composition.
     */
    @OptIn(KoinInternalApi::class)
    @Composable
    fun a(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras = defaultExtras(viewModelStoreOwner)
}
