/*
 * Queues IxreRixUploaderWorker for a news tip with one photo in the cache's news_report_folder and
 * waits for it to finish. The worker posts the description, the contact details and the photo as a
 * multipart body, which StandInServer keeps under the report path, and then deletes the folder.
 */
package app.ixrerix

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.pritefen.bralavio.IxreRixUploaderWorker
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NewsTipUploadTest {
    @get:Rule val data = StandInServer()

    @Test
    fun newsTipWithAPhotoIsUploadedByTheWorker() {
        data.start()
        val context = RuntimeEnvironment.getApplication()
        val folder = context.cacheDir.resolve("news_report_folder").apply { mkdirs() }
        folder.resolve("tip-photo.jpg").writeText("JPEG-BYTES")
        // WorkManager must be initialized before getInstance; the single-thread executor runs the
        // worker off the test thread.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val request = IxreRixUploaderWorker.buildWorkRequest(
            IxreRix(description = "Fire on the market square", name = "Anna", email = "anna@mail.example")
        )

        WorkManager.getInstance(context).enqueue(request)
        var state: WorkInfo.State? = null
        // Up to 150 polls of 100 ms, about 15 seconds; the state stays null until the work info is
        // found.
        for (i in 0 until 150) {
            state = WorkManager.getInstance(context).getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val posted = data.root.resolve("mobileapi.news.example/mobile/reportnews").readText()
        assertTrue(posted.contains("Fire on the market square"))
        assertTrue(posted.contains("anna@mail.example"))
        assertTrue(posted.contains("filename=\"tip-photo.jpg\""))
        assertTrue(posted.contains("JPEG-BYTES"))
        // After success the folder with the photo is gone.
        assertFalse(folder.exists())
    }
}
