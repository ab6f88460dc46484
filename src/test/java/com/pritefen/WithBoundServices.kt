package com.pritefen

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.shadows.ShadowLooper

/**
 * Base of the tests that start the app: as on a device, MainApplication's binding of the audio
 * session service starts it. After each test the media controller is released, so the service ends
 * with its session (one left over would clash with the next test's), and the SDK is closed.
 */
abstract class WithBoundServices {
    @After
    fun releaseServices() {
        AmaliaKoinContext.instance.get<AmaliaMediaControllerProvider>().dispose()
        ShadowLooper.idleMainLooper()
        closeAmaliaSdk()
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
