package com.pritefen

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.session.MediaSession
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import app.analytics.Analytics2
import androidx.work.impl.WorkManagerImpl
import app.config.ConfigCache
import app.consent.ConsentManagerProvider
import com.pritefen.db.AppDatabase
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.game.freshComposeDispatcher
import kotlinx.coroutines.sync.Mutex
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * Base of the tests that start the app: as on a device, Firebase is there and MainApplication's
 * binding of the audio session service starts it. After each test the media controller is released,
 * so the service ends with its session (one left over would clash with the next test's), the SDK is
 * closed and the analytics world is forgotten.
 */
abstract class WithBoundServices {
    // Firebase, as the app has it on a device (the games' and the app's error reports go to Crashlytics).
    @get:Rule val firebase = FirebaseStarted()

    // MainApplication.instance keeps the first application that it is read from (a process has one):
    // each test has an application of its own (its files, preferences and fallback config).
    @Before
    fun thisTestsApplication() {
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Any>(MainApplication::class.java, "instance\$delegate"), "_value", RuntimeEnvironment.getApplication())
        freshComposeDispatcher()
    }

    /**
     * Waits for the app's ad init (MainApplication starts it) to build the ad container: it fetches its
     * config once the app is in the foreground, which the startup provider (a device starts it) tracks.
     * Returns the activity that brought the app to the foreground.
     */
    protected fun awaitAdInit(): ComponentActivity {
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        waitFor { ConsentManagerProvider.adContainer != null }
        return activity
    }

    @After
    fun releaseServices() {
        AmaliaKoinContext.instance.get<AmaliaMediaControllerProvider>().dispose()
        // A screen left loading animates without end: its frames now come only as the clock moves, so
        // that the looper's idling ends (Robolectric unpauses the Choreographer after the test).
        ShadowChoreographer.setPaused(true)
        // MainActivity's config load holds DynamicConfigUtils' lock until its answer has come back through
        // the main looper, whose reset after the test drops what is queued: the lock would then stay taken
        // for every later load. The test ends once the load has (its call times out after a second).
        val configLock = ReflectionHelpers.getStaticField<Mutex>(DynamicConfigUtils::class.java, "mutex")
        for (i in 0 until 150) {
            ShadowLooper.idleMainLooper()
            if (!configLock.isLocked) break
            Thread.sleep(100)
        }
        // A session that playback keeps going (its service was started, as on a device) ends with the
        // test's process, as it would when the device's process ends.
        @Suppress("UNCHECKED_CAST")
        (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }
            .get(null) as Map<String, MediaSession>).values.toList().forEach { it.release() }
        closeAmaliaSdk()
        // The world that the app's screens set for analytics ends with the test's process too, and so
        // does the config that the app fetched (kept in memory for 15 minutes), and the ad container that
        // the ad init built.
        Analytics2.reset()
        ConsentManagerProvider.adContainer = null
        ReflectionHelpers.setStaticField(ConfigCache::class.java, "INSTANCE", null)
        newProcess()
        // The frames and dispatches that the closed screens left scheduled go with the looper's reset:
        // Compose's main-thread dispatcher, which outlives the test, is told so.
        freshComposeDispatcher()
    }

    companion object {
        // Set before the test's application is created.
        @BeforeClass @JvmStatic
        fun bindRealServices() {
            System.setProperty("robolectric.bindRealServices", "true")
            // What an earlier test class left (one that doesn't extend this one, too): no application
            // of this class has been made yet.
            newProcess()
        }

        /**
         * What a process makes once, made again for the next test's application (its own files), as in a
         * new process: the app's database and WorkManager (a test's saved articles or work are not the
         * next test's), androidx.startup's initializers, which the startup provider runs once a process
         * (WorkManager's, and the process lifecycle's, which follows only the activities of the
         * application that it was started with), and the process lifecycle itself.
         */
        private fun newProcess() {
            ReflectionHelpers.getStaticField<AppDatabase?>(AppDatabase::class.java, "instance")?.close()
            ReflectionHelpers.setStaticField(AppDatabase::class.java, "instance", null)
            ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
            ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
            ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
            val process = ProcessLifecycleOwner.get()
            ReflectionHelpers.setField(process, "registry", LifecycleRegistry(process))
            ReflectionHelpers.setField(process, "startedCounter", 0)
            ReflectionHelpers.setField(process, "resumedCounter", 0)
            ReflectionHelpers.setField(process, "pauseSent", true)
            ReflectionHelpers.setField(process, "stopSent", true)
        }

        @AfterClass @JvmStatic
        fun bindNoServices() {
            System.clearProperty("robolectric.bindRealServices")
        }
    }
}
