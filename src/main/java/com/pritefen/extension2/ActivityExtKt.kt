/*
 * Window setup for activities: phones get locked to portrait, and the system bars are styled to
 * follow the app's dark mode.
 */
package com.pritefen.extension2

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.theme.DarkModeManager
import be.pellatix.android.news.mobile7sur7.R
import l4.q1_2
import nl.garnolin.mcdpg.amalia.sdk.R as AmaliaR

fun Activity.lockPortraitUnlessTablet() {
    // When is_tablet is true, the requested orientation is left unchanged.
    if (!this.resources.getBoolean(AmaliaR.bool.is_tablet)) {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

fun AppCompatActivity.applySystemBarStyle() {
    val windowInsetsController =
        q1_2.a(window, window.findViewById(R.id.nav_host_fragment_activity_main))
    // Passes true only when dark mode is off.
    windowInsetsController.c(!DarkModeManager.isDarkModeActive())
    window.navigationBarColor = ContextCompat.getColor(this, R.color.bottom_navigation_background_color)
}
