/*
 * Wires SausageNavigationView to a NavController built on the app's main navigation graph and runs
 * BottomMenuStateHandler's listener flow. Tab selection moves the controller to the tab's
 * destination, and reaching a screen deeper in the graph slides the bar down by its own height;
 * returning to a tab slides it back to zero. Navigators that only return the destination let the
 * graph be followed without showing screens.
 */
package app.menu

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.TabDestination
import com.pritefen.menu.sausage.SausageNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BottomMenuStateHandlerTest {

    /** Stands in for the fragment navigator: the screens themselves are not shown here. */
    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells the controller the navigation happened.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    }

    @Test
    fun tabTapsFollowTheGraphAndTheBarSlidesAwayOnAScreen() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val navController = NavController(context).apply {
            navigatorProvider.addNavigator(ScreenNavigator())
            // The graph also holds dialog destinations, and NavController refuses a graph whose
            // navigator names are not registered.
            navigatorProvider.addNavigator("dialog", ScreenNavigator())
            setGraph(R.xml.main_navigation)
        }
        val bar = SausageNavigationView(context).apply { inflateMenu(R.menu.bottom_navigation_menu) }
        bar.setupWithNavController(navController)
        // Unconfined starts collecting at once on the calling thread, so the listener is active
        // before the first assertion.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        BottomMenuStateHandler(context.resources, bar, View(context), navController, View(context))
            .initListener().launchIn(scope)

        assertEquals(R.id.news_tab, navController.currentDestination?.id)
        bar.selectedItemId = R.id.menu_region
        assertEquals(R.id.region_tab, navController.currentDestination?.id)
        assertEquals(TabDestination.REGION, TabDestination.findByTabId(bar.selectedItemId))

        navController.navigate(R.id.action_to_section_screen)
        navController.navigate(R.id.action_section_screen_to_article_screen)
        // Idling a second lets the bar's slide animation end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val height = context.resources.getDimension(R.dimen.bottom_navigation_menu_height)
        // Slid away means moved down by the bar's full height.
        assertEquals(height, bar.translationY)

        bar.selectedItemId = R.id.menu_news
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.news_tab, navController.currentDestination?.id)
        assertEquals(0f, bar.translationY)
        scope.cancel()
    }
}
