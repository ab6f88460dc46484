package com.pritefen.extension2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Navigate to a given Destination [resId], but only if it exists on the NavGraph.
 * Otherwise don't navigate at all.
 */
fun NavController.navigateIfDestinationExists(@IdRes resId: Int, args: Bundle? = null) {
    // resId may be an action id; its target destination is what gets looked up in the graph.
    val destinationId = currentDestination?.getAction(resId)?.destinationId
    try {
        val existingDestination = currentDestination?.let { it as? NavGraph ?: it.parent }
        if (existingDestination?.findNode(destinationId ?: resId) == null) {
            //this screenId doesn't exist
            return
        }
        this.navigate(resId, args)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
