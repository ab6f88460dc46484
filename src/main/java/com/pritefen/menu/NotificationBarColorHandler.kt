/*
 * Recolors the status bar whenever navigation reaches a new destination, and stops all pooled
 * videos on every such change. As a lifecycle observer, it adds its destination listener on create
 * and removes it on destroy, so recoloring happens only while the owner exists. The color depends
 * first on the activity's world state and then on the destination id.
 */
package com.pritefen.menu

import android.os.Bundle
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaVideoPlayerPool
import world.WorldChecks

class NotificationBarColorHandler(
    private val navController: NavController,
    private val window: Window,
    private val activity: MainActivity
) : DefaultLifecycleObserver {
    private val destinationListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        onDestinationChanged(controller, destination, arguments)
    }

    private fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
        when {
            // In the region world, the world check wins over the destination id: onboarding gets
            // the primary background color and every other destination gets the region bar color.
            WorldChecks.isRegionWorld(activity.getWorldState()) -> {
                when (destination.id) {
                    R.id.on_boarding_region -> applyStatusBarColor(R.color.primaryBackgroundColor)
                    else -> applyStatusBarColor(R.color.region_world_notification_bar_color)
                }
            }

            else -> {
                // This `when` has no else branch, so a destination not listed here keeps whatever
                // status bar color the previous destination set.
                when (destination.id) {
                    R.id.news_tab,
                    R.id.search_fragment,
                    R.id.feedback_screen,
                    R.id.all_sections_list,
                    R.id.user_profile,
                    R.id.section_screen,
                    R.id.football_center,
                    R.id.obituaries,
                    R.id.tvguide,
                    R.id.podcast_screen,
                    R.id.menu_podcasts,
                    R.id.dossier_screen,
                    R.id.read_later_screen -> applyStatusBarColor(R.color.news_world_notification_bar_color)

                    R.id.podcast_from_video,
                    R.id.video_tab -> applyStatusBarColor(R.color.video_world_notification_bar_color)

                    R.id.fun_tab,
                    R.id.fun_games_destination_screen -> applyStatusBarColor(R.color.fun_world_notification_bar_color)

                    R.id.region_tab,
                    R.id.region_picker -> applyStatusBarColor(R.color.region_world_notification_bar_color)

                    R.id.super_menu_screen -> applyStatusBarColor(R.color.super_menu_notification_bar_color)
                }
            }
        }
        // Runs after every destination change, in any world and for listed or unlisted
        // destinations alike.
        MCDPGAmaliaVideoPlayerPool.getInstance().stopAllVideos()
    }

    private fun applyStatusBarColor(@ColorRes resourceColor: Int) {
        // The status bar color only takes effect while the window draws system bar backgrounds, so
        // the flag is set before the color.
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, resourceColor)

        val windowInsetsController = WindowCompat.getInsetsController(window, window.findViewById(R.id.nav_host_fragment_activity_main))
        // Status bar icons stay light for every color applied here, so each of these color
        // resources needs to be dark enough for light icons.
        windowInsetsController.isAppearanceLightStatusBars = false
    }


    override fun onCreate(owner: LifecycleOwner) {
        navController.addOnDestinationChangedListener(destinationListener)
    }

    /**
     * Removing the listener here keeps the controller from calling into this handler after its
     * owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        navController.removeOnDestinationChangedListener(destinationListener)
    }
}
