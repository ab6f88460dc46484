/*
 * Checks that tapping a teaser on the news tab opens the article screen with all of the section's
 * article ids and the tapped one selected. The test builds a NavController over the app's main
 * navigation graph and registers ScreenNavigator under both the "fragment" and "dialog" names, so
 * the graph's destinations resolve without real screens. It then passes the tap event and the id
 * list to SectionNavigation.handleAttributes and reads the arguments of the entry that ends up on
 * top of the back stack.
 */
package com.pritefen.supermenu.news

import android.os.Bundle
import androidx.appcompat.view.ContextThemeWrapper
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import be.pellatix.android.news.mobile7sur7.R
import or.ArticleTapEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SectionNavigationTest {

    /** Stands in for the fragment navigator: the screens themselves are not shown here. */
    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination, rather than null, tells the NavController that navigation
         * happened, so the destination is pushed onto the back stack and can be read after the
         * call.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?) = destination
    }

    @Test
    fun aTeaserTapOnTheNewsTabOpensItsArticleAmongTheSectionsArticles() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val navController = NavController(context).apply {
            // With no name given, the navigator is registered under its @Navigator.Name,
            // "fragment".
            navigatorProvider.addNavigator(ScreenNavigator())
            // The same navigator also answers for "dialog". setGraph needs a navigator for each
            // destination type the inflated graph uses.
            navigatorProvider.addNavigator("dialog", ScreenNavigator())
            // The navigators must be registered before setGraph, because inflating the graph looks
            // them up and then navigates to its start destination.
            setGraph(R.xml.main_navigation)
        }
        // Before the tap, the graph's start destination, the news tab, is current.
        assertEquals(R.id.news_tab, navController.currentDestination?.id)

        // "a2" is the tapped id. The list gives the section's articles in order.
        SectionNavigation.handleAttributes(ArticleTapEvent("a2", null, null), listOf("a1", "a2"), navController, null)

        val entry = navController.currentBackStackEntry!!
        assertEquals(R.id.article_screen, entry.destination.id)
        // The ids arrive in the order given, not only as a set.
        assertArrayEquals(arrayOf("a1", "a2"), entry.arguments?.getStringArray("articleIds"))
        assertEquals("a2", entry.arguments?.getString("selectedArticleId"))
    }
}
