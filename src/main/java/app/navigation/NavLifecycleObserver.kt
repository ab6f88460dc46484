package app.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

/**
 * Publishes itself to the shared holder while its owner is started; onStop clears the holder
 * only if this observer is still the one most recently published.
 */
class NavLifecycleObserver(private val navController: NavController) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        published = this
        ObserverHolder.getInstance().setObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (published === this) {
            published = null
            ObserverHolder.getInstance().clearObserver()
        }
    }

    private companion object {
        private var published: NavLifecycleObserver? = null
    }
}
