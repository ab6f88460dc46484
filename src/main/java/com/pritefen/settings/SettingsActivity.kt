/*
 * Hosts the settings navigation graph. onCreate sets the layout, wires the toolbar to the
 * NavController, optionally jumps to the terms of use, and attaches a NavigationStackObserver. The
 * companion builds the intents that start the activity, and one of them carries the terms-of-use
 * extra that onCreate reads.
 */
package com.pritefen.settings

import app.analytics.NavigationStackObserver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.TabDestination
import com.pritefen.extension2.lockPortraitUnlessTablet
import app.inject.settings.HiltSettingsActivityBase

internal class SettingsActivity : HiltSettingsActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitUnlessTablet()

        setContentView(R.layout.setting_activity)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.host_settings_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // Only the start destination of the graph counts as top level, which decides where the
        // toolbar shows an up arrow. The fallback listener always returns false.
        val appBarConfiguration = AppBarConfiguration(navController.graph, null) { false }
        val toolbar = requireViewById<Toolbar>(R.id.settings_toolbar)
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // This replaces the click listener installed by setupWithNavController. The activity
        // finishes when navigateUp() returns false.
        toolbar.setNavigationOnClickListener {
            if (!navController.navigateUp()) {
                finish()
            }
        }

        // Checking savedInstanceState stops a recreated activity from pushing the terms screen
        // again on top of its restored back stack. Only the presence of the extra matters, not its
        // value.
        if (savedInstanceState == null && intent.hasExtra("OPEN_TERMS_OF_USE_KEY")) {
            navController.navigate(R.id.terms_of_use_fragment, Bundle.EMPTY)
        }

        NavigationStackObserver(navController, lifecycleScope) {
            TabDestination.SUPER_MENU.pageWorldIdentifier
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets these intents be started from a context that is not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun createTermsOfUseIntent(context: Context): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("OPEN_TERMS_OF_USE_KEY", "OPEN_TERMS_OF_USE_KEY")
            return intent
        }
    }
}
