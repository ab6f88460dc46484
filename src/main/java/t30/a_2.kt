/*
 * Turns a Bundle into CreationExtras for a ViewModelStoreOwner through Koin's toExtras.
 */
package t30

import android.os.Bundle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.ext.android.toExtras

/** koin-android's Bundle.toExtras(owner) under its obfuscated name. */
object a_2 {
    /**
     * Needs the KoinInternalApi opt-in to compile. The result may be null, so callers must handle
     * that case.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun a(bundle: Bundle, viewModelStoreOwner: ViewModelStoreOwner): CreationExtras? =
        bundle.toExtras(viewModelStoreOwner)
}
