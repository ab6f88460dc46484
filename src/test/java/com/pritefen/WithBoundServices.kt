package com.pritefen

import androidx.media3.session.MediaSession
import app.analytics.Analytics2
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper

/**
 * Base of the tests that start the app: as on a device, Firebase is there and MainApplication's
 * binding of the audio session service starts it. After each test the media controller is released,
 * so the service ends with its session (one left over would clash with the next test's), the SDK is
 * closed and the analytics world is forgotten.
 */
abstract class WithBoundServices {
    // Firebase, as the app has it on a device (the games' and the app's error reports go to Crashlytics).
    @get:Rule val firebase = FirebaseStarted()

    @After
    fun releaseServices() {
        AmaliaKoinContext.instance.get<AmaliaMediaControllerProvider>().dispose()
        ShadowLooper.idleMainLooper()
        // A session that playback keeps going (its service was started, as on a device) ends with the
        // test's process, as it would when the device's process ends.
        @Suppress("UNCHECKED_CAST")
        (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }
            .get(null) as Map<String, MediaSession>).values.toList().forEach { it.release() }
        closeAmaliaSdk()
        // The world that the app's screens set for analytics ends with the test's process too.
        Analytics2.reset()
    }

    companion object {
        // Set before the test's application is created.
        @BeforeClass @JvmStatic
        fun bindRealServices() {
            System.setProperty("robolectric.bindRealServices", "true")
        }

        @AfterClass @JvmStatic
        fun bindNoServices() {
            System.clearProperty("robolectric.bindRealServices")
        }
    }
}
