package base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

/**
 * While its owner is started, calls onEmpty whenever the navigation stack is left without a
 * screen on top (the current destination is a bare graph).
 */
class StackEmptiedObserver(
    private val onEmpty: () -> Unit,
    private val navController: NavController
) : DefaultLifecycleObserver {

    private val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
        if (isEmpty(destination)) onEmpty()
    }

    override fun onStart(owner: LifecycleOwner) {
        navController.addOnDestinationChangedListener(listener)
    }

    override fun onStop(owner: LifecycleOwner) {
        navController.removeOnDestinationChangedListener(listener)
    }

    private fun isEmpty(destination: NavDestination): Boolean = destination is NavGraph
}
