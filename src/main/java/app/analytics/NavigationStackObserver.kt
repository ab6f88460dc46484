/*
 * Resets Analytics2 when constructed, then keeps its world identifier current by calling
 * getWorldIdentifier again on every back stack change.
 */
package app.analytics

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NavigationStackObserver(
    navController: NavController,
    lifecycleScope: CoroutineScope,
    private val getWorldIdentifier: () -> String
) {
    init {
        Analytics2.reset()
        Analytics2.setWorldIdentifier(getWorldIdentifier.invoke())
        // The flow is collected until lifecycleScope is cancelled.
        navController.currentBackStackEntryFlow.onEach {
            Analytics2.setWorldIdentifier(getWorldIdentifier.invoke())
        }.launchIn(lifecycleScope)
    }
}
