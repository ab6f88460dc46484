/*
 * Runs PushSubscriptionWorker through a real WorkManager and checks the channels it was given
 * reach the register endpoint. WorkManager is set up with a single-thread executor when not
 * already initialised. The test then enqueues the built request and polls its WorkInfo. Each poll
 * sleeps 100 ms and drains the main looper, for at most 150 rounds, about 15 s. It expects
 * SUCCEEDED and both category ids in the file stored for the register call.
 */
package com.pritefen.push

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.pritefen.MainApplication
import com.pritefen.WithBoundServices
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PushSubscriptionWorkerTest : WithBoundServices() {
    @get:Rule val data = StandInServer()

    @Test
    fun theWorkerRegistersTheChosenChannelsWithTheApi() {
        data.start()
        val context = RuntimeEnvironment.getApplication()
        // A single-thread executor runs the worker on its own thread, so polling from the test
        // thread can observe it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val request = PushSubscriptionWorker.buildRequest(listOf("sport", "region-riverside"))

        WorkManager.getInstance(context).enqueue(request)
        var state: WorkInfo.State? = null
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the loop also ends on failure
        // and the assert below reports the state.
        for (i in 0 until 150) {
            state = WorkManager.getInstance(context).getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(100)
            // Drains main-looper work that WorkManager or the worker posted while the test thread
            // slept.
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val registered = data.root.resolve("mobileapi.news.example/mobile/push-notifications/register").readText()
        // Each chosen category must appear as its own categoryId entry in the stored body.
        assertTrue(registered, registered.contains("\"categoryId\":\"sport\""))
        assertTrue(registered, registered.contains("\"categoryId\":\"region-riverside\""))
    }
}
