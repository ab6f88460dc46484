/*
 * Turns a Bundle of arguments into CreationExtras for building a ViewModel. The bundle is packaged
 * together with the given owner, which serves as both the ViewModelStore owner and the
 * SavedStateRegistry owner.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

fun Bundle.toCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras? {
    // A bundle with no keys yields null instead of extras that carry no arguments.
    if (keySet().isEmpty()) return null
    // The cast below throws when the owner is not a SavedStateRegistryOwner; runCatching then returns null instead of
    // crashing.
    return runCatching<CreationExtras> {
        // Fills the three keys that androidx's createSavedStateHandle reads. If the last key
        // fails, the partly filled extras are discarded.
        MutableCreationExtras().apply {
            set(
                DEFAULT_ARGS_KEY,
                this@toCreationExtras
            )
            set(
                VIEW_MODEL_STORE_OWNER_KEY,
                viewModelStoreOwner
            )
            set(
                SAVED_STATE_REGISTRY_OWNER_KEY,
                viewModelStoreOwner as SavedStateRegistryOwner
            )
        }
    }.getOrNull()
}
