/*
 * Robolectric test that starts MainActivity on a copy of the /server-data resource served by a
 * StandInServer, with onboarding marked complete. It then opens the dossier bridge-works through
 * the HomeSectionFragment's sectionController. It checks that navigation reached the dossier
 * destination and that the DossierFragment shows the served feed's title.
 */
package com.pritefen.dossier

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import com.pritefen.texts
import com.pritefen.waitFor
import com.pritefen.section.HomeSectionFragment
import onboarding.OnBoardingPreferences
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
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class DossierTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun aDossierOpensOnItsScreenWithItsServedFeed() {
        File(javaClass.getResource("/server-data")!!.toURI()).copyRecursively(data.root)
        data.start()
        OnBoardingPreferences(RuntimeEnvironment.getApplication()).setOnboardingComplete(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets the activity attach its fragments, so the HomeSectionFragment lookup finds
        // exactly one.
        ShadowLooper.idleMainLooper()

        fragments(activity.supportFragmentManager).filterIsInstance<HomeSectionFragment>().single().sectionController.openDossier("bridge-works")
        // Idling commits the navigation that openDossier posted.
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.dossier_screen, activity.navController.currentDestination?.id)
        val dossier = fragments(activity.supportFragmentManager).filterIsInstance<DossierFragment>().single()
        waitFor { "How the river bridge was built in two years" in texts(dossier.requireView()) }
    }

    /**
     * Pre-order walk through nested child managers.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
