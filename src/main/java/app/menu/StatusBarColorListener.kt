/*
 * Recolors the status bar whenever the navigation destination changes, for as long as the owning
 * lifecycle is between onCreate and onDestroy. The color depends first on whether the activity's
 * current navigation tab is the region tab, and then on the destination id. Destinations not
 * listed leave the previous color in place. Every destination change also stops all videos in the
 * shared video player pool, whatever color is chosen.
 */
package app.menu

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import app.base.isRegion
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaVideoPlayerPool

class StatusBarColorListener(
        private val navController: NavController,
        private val window: Window,
        private val activity: MainActivity
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removing the listener in onDestroy stops the NavController from holding it, and through
        // it the activity and the window, after the lifecycle ends.
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    private fun onDestinationChanged(currentDestination: NavDestination) {
        val currentNavigationTab = activity.currentNavigationTab
        // The region tab check takes precedence over the destination list below. For example,
        // section_screen under the region tab gets the region color, not the news color.
        if (currentNavigationTab.isRegion()) {
            if (currentDestination.id == R.id.on_boarding_region) {
                applyStatusBarColor(R.color.primaryBackgroundColor)
            } else {
                applyStatusBarColor(R.color.region_world_notification_bar_color)
            }
        } else {
            when (currentDestination.id) {
                R.id.news_tab,
                R.id.section_screen,
                R.id.football_center,
                R.id.dossier_screen,
                R.id.obituaries,
                R.id.search_fragment,
                R.id.user_profile,
                R.id.read_later_screen,
                R.id.tvguide,
                R.id.all_sections_list,
                R.id.feedback_screen,
                R.id.menu_podcasts,
                R.id.podcast_screen -> {
                    applyStatusBarColor(R.color.news_world_notification_bar_color)
                }
                R.id.fun_tab,
                R.id.fun_games_destination_screen
                -> {
                    applyStatusBarColor(R.color.fun_world_notification_bar_color)
                }
                R.id.video_tab,
                R.id.podcast_from_video -> {
                    applyStatusBarColor(R.color.video_world_notification_bar_color)
                }
                R.id.region_tab,
                R.id.region_picker -> {
                    applyStatusBarColor(R.color.region_world_notification_bar_color)
                }
                R.id.super_menu_screen -> {
                    applyStatusBarColor(R.color.super_menu_notification_bar_color)
                }
            }
        }

        MCDPGAmaliaVideoPlayerPool.getInstance().stopAllVideos()
    }

    private fun applyStatusBarColor(@ColorRes resourceColor: Int) {
        // statusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is set before the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(activity, resourceColor)
        // Each applied color forces light status bar icons. The insets controller is looked up
        // from the nav host view when it is present, and from the decor view otherwise.
        WindowCompat.getInsetsController(
            window, window.findViewById<View>(R.id.nav_host_fragment_activity_main) ?: window.decorView
        ).isAppearanceLightStatusBars = false
    }

    private val destinationListener = OnDestinationChangedListener { _, destination, _ ->
        onDestinationChanged(destination)
    }
}
