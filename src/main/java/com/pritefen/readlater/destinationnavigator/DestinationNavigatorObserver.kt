/*
 * Attaches this observer to the DestinationNavigator singleton on start and detaches on stop, so
 * the navigator holds it only while the owner is started.
 */
package com.pritefen.readlater.destinationnavigator

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

class DestinationNavigatorObserver(private val navController: NavController) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        DestinationNavigator.getInstance().attach(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        DestinationNavigator.getInstance().detach()
    }
}
