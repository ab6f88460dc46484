/*
 * Checks that the scheduled tracking starter worker reads the consent the app fetched and switches
 * analytics collection on. The test writes a consent answer that is valid and names analytics,
 * starts the server, and starts WorkManager through the startup provider. It then refreshes
 * consent from a started activity and adds a sink to Analytics2 that records each collection
 * switch. Finally it schedules the worker, polls the worker's WorkInfo by tag until it finishes,
 * and expects success and a single enabling call.
 */
package com.pritefen.tracking

import android.app.Activity
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.Analytics2
import app.analytics.EventSink
import app.privacy.PrivacySdkWrapper
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TrackingStarterWorkerTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theWorkerTurnsTheAnalyticsOnWhenTheGivenConsentAllowsThem() {
        // The answer has hasValidConsent true and a consent string naming the functional and
        // analytics purposes. The test expects this case to turn collection on.
        data.newFolder("consent-api.example", "api").resolve("consent.json")
            .writeText("""{"hasValidConsent":true,"mobileSdkStorageData":{"dpg-pg-backend-dpg-consent-string":"functional|analytics"}}""")
        data.start()
        val context = RuntimeEnvironment.getApplication()
        // WorkManager starts as on a device, through the startup provider (which starts the process
        // lifecycle too).
        if (!WorkManager.isInitialized()) Robolectric.setupContentProvider(InitializationProvider::class.java)
        // refreshConsent suspends and needs a started activity. withTimeout stops it after 15 s
        // with a TimeoutCancellationException, so a fetch that never answers fails the test
        // instead of blocking it.
        runBlocking { withTimeout(15_000) { PrivacySdkWrapper.refreshConsent(Robolectric.buildActivity(Activity::class.java).setup().get()) } }
        val collection = mutableListOf<Boolean>()
        // The sink is added after the consent refresh, so the list holds only the switches made
        // from here on, that is, while the worker runs.
        Analytics2.addSink(object : EventSink {
            // The sink ignores events and user properties. Only the collection switch is recorded.
            override fun logEvent(key: String, map: HashMap<String, Any>) = Unit
            override fun setUserProperty(key: String, value: String) = Unit
            override fun clearUserProperty(key: String) = Unit
            override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) { collection += analyticsCollection }
        })

        TrackingStarterWorker.schedule(context)
        var state: WorkInfo.State? = null
        // The loop runs at most 150 rounds of 100 ms, about 15 s. singleOrNull gives null when no
        // job, or more than one, carries the tag, which leaves state null and fails the check
        // below.
        for (i in 0 until 150) {
            state = WorkManager.getInstance(context).getWorkInfosByTag("TrackingStarterTag").get().singleOrNull()?.state
            if (state?.isFinished == true) break
            Thread.sleep(100)
            // Robolectric's paused main looper runs queued tasks only when idled, so anything the
            // worker posts to the main thread runs between polls.
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // There must be exactly one switch and it must be true: a false one, or a repeated call,
        // fails.
        assertEquals(listOf(true), collection)
    }
}
