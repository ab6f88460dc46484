package app.navigation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

/**
 * Publishes itself to the shared holder while its owner is started; onStop clears the holder
 * unconditionally.
 */
class NavLifecycleObserver(private val navController: NavController) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        ObserverHolder.getInstance().setObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        ObserverHolder.getInstance().clearObserver()
    }
}
