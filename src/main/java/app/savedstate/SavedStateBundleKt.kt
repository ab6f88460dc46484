package app.savedstate

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import j5.a_2
import j5.d_2
import q8.f_2

/**
 * An empty bundle gives null rather than extras that hold only the owner entries.
 */
fun Bundle.toCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): a_2? {
    if (keySet().isEmpty()) return null
    // The cast below throws when the owner is not an f_2; runCatching then returns null instead of
    // crashing.
    return runCatching<a_2> {
        d_2().apply {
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
                viewModelStoreOwner as f_2
            )
        }
    }.getOrNull()
}
