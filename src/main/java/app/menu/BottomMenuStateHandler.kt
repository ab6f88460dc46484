/*
 * Slides the bottom navigation bar, its shadow and the podcast mini player down by the menu
 * height, or back up, depending on which navigation destination is shown. Collecting the flow from
 * initListener registers a destination listener, and each destination change goes through
 * updateForDestination. That method chooses to expand, collapse or hide the mini player. A
 * MenuState field remembers the current position, so repeated requests in the same direction do
 * not restart the three animators, which always run together.
 */
package app.menu

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import be.pellatix.android.news.mobile7sur7.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class BottomMenuStateHandler(
    private val resources: Resources,
    val navigationView: View,
    val navigationShadow: View,
    val navController: NavController,
    val podcastMiniPlayer: View
) {
    private val bottomMenuHeight =
        resources.getDimension(R.dimen.bottom_navigation_menu_height)

    /**
     * With only an end value given, the animator reads the view's current translationY as its
     * start when it first runs. start slides the view down by the menu height, and reverse plays
     * it back toward that start.
     */
    private val navigationAnimator by lazy {
        ObjectAnimator.ofFloat(
            navigationView,
            "translationY",
            bottomMenuHeight
        )
    }

    private val shadowAnimator by lazy {
        ObjectAnimator.ofFloat(
            navigationShadow,
            "translationY",
            bottomMenuHeight
        )
    }

    private val miniPlayerAnimator by lazy {
        ObjectAnimator.ofFloat(
            podcastMiniPlayer,
            "translationY",
            bottomMenuHeight
        )
    }

    /**
     * The state starts as EXPAND, so the first collapse runs the animators while the first expand
     * does nothing.
     */
    private var state = MenuState.EXPAND

    private fun collapse() {
        if (state == MenuState.EXPAND) {
            state = MenuState.COLLAPSE
            navigationAnimator.start()
            shadowAnimator.start()
            miniPlayerAnimator.start()
        }

        // This runs on every collapse, so it makes the mini player visible again after
        // hideMiniPlayer left it invisible.
        if (podcastMiniPlayer.visibility == View.INVISIBLE) {
            podcastMiniPlayer.visibility = View.VISIBLE
        }
    }

    private fun expand() {
        if (state == MenuState.COLLAPSE) {
            state = MenuState.EXPAND

            navigationAnimator.reverse()
            shadowAnimator.reverse()
            miniPlayerAnimator.reverse()

            podcastMiniPlayer.visibility = View.VISIBLE
        }
    }

    private fun updateForDestination(
        id: Int,
        navController: NavController
    ) {
        // For example, navigating to section_screen while super_menu_screen is on the back stack
        // collapses the menu; the same screen without it on the back stack expands the menu.
        if (hiddenScreenIds.contains(id)) {

            expand()

        } else if (id == R.id.feedback_screen) {

            hideMiniPlayer()

        } else if (id == R.id.football_center || id == R.id.section_screen ||
            id == R.id.weather_section_screen || id == R.id.dossier_screen
        ) {

            if (hasSuperMenu(navController)) {
                collapse()
            } else {
                expand()
            }

        } else {

            collapse()
        }
    }

    private fun hideMiniPlayer() {
        collapse()

        // Visibility is set after collapse because collapse would otherwise turn an invisible mini
        // player back to visible.
        podcastMiniPlayer.visibility = View.INVISIBLE
    }

    private val hiddenScreenIds = hashSetOf(
        R.id.news_tab,
        R.id.region_tab,
        R.id.on_boarding_region,
        R.id.video_tab,
        R.id.fun_tab,
        R.id.super_menu_screen,
        R.id.menu_podcasts,
        R.id.super_menu_video,
    )

    // getBackStackEntry throws when the destination is not on the back stack
    private fun hasSuperMenu(navController: NavController): Boolean {
        val superMenuFirst = runCatching { navController.getBackStackEntry(R.id.super_menu_screen) }
        return superMenuFirst.isSuccess
    }

    private val destinationListener: OnDestinationChangedListener =
        OnDestinationChangedListener { controller, destination, arguments ->
            onNavigate(controller, destination, arguments)
        }

    private fun onNavigate(
        navController: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        updateForDestination(destination.id, navController)
    }

    /**
     * The flow never emits. It only keeps the listener registered while the flow is being
     * collected, and removes it when the collecting coroutine is cancelled.
     */
    fun initListener(): Flow<Unit> {
        return callbackFlow {
            navController.addOnDestinationChangedListener(destinationListener)
            awaitClose { navController.removeOnDestinationChangedListener(destinationListener) }
        }
    }
}
