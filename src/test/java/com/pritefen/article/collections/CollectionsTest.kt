package com.pritefen.article.collections

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.section.HomeSectionFragment
import com.pritefen.tap
import com.pritefen.texts
import com.pritefen.waitFor
import onboarding.OnBoardingPreferences
import or.ArticleTapEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
// A tall screen: Robolectric draws no frame, and the collection's list composes only the rows in view.
@Config(application = MainApplication::class, qualifiers = "w360dp-h2400dp-xhdpi")
class CollectionsTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aCollectionOpensWithItsArticlesAndItsViewerOpensOne() {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        fragments(activity.supportFragmentManager).filterIsInstance<HomeSectionFragment>().single()
            .sectionController.openCollections(ArticleTapEvent("c1", null, null))
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.collections_screen, activity.navController.currentDestination?.id)
        val collection = fragments(activity.supportFragmentManager).filterIsInstance<CollectionsFragment>().single()
        waitFor { texts(collection.requireView()).containsAll(listOf("Ann Reporter", "The old stone bridge", "It has stood for three hundred years.")) }

        // Its inline article's button opens the whole article in the viewer.
        tap(collection.requireView(), "Lees het volledige artikel")
        val viewer = activity.supportFragmentManager.findFragmentByTag("c1-1") as CollectionsArticleViewerDialog
        waitFor { "The stone bridge carried carts, then cars, and now only walkers." in texts(viewer.requireView()) }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
