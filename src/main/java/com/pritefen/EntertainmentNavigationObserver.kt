/*
 * Subscribes this observer to the shared EventDispatcher for the span of its owner's lifecycle.
 * onCreate registers it and onDestroy unregisters it, so it only gets events between those two
 * callbacks.
 */
package com.pritefen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import be.pellatix.android.news.mobile7sur7.R

import events.EventDispatcher
import events.EventObserver

/**
 * Registers itself with the [EventDispatcher] while its lifecycle owner is created.
 */
class EntertainmentNavigationObserver(
    private val onStackExhaustedAction: () -> Unit,
    private val navController: androidx.navigation.NavController,
) : EventObserver,
    DefaultLifecycleObserver {

    private val menuIds = hashSetOf(
        R.id.menu_video, R.id.menu_fun, R.id.podcast_screen, R.id.super_menu_video
    )

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventDispatcher.getInstance().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering here stops the singleton dispatcher from holding on to this observer after
        // its owner is destroyed.
        EventDispatcher.getInstance().unregister(this)
    }
}
