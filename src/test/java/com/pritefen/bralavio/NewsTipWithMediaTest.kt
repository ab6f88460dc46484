package com.pritefen.bralavio

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ixrerix.IxreRix
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class NewsTipWithMediaTest {
    @get:Rule val data = StandInServer()

    /** The picker's answer: a photo behind a content URI. */
    class PickedMedia : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/jpeg"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.filesDir, "picked.jpg"), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** WorkManager's instance outlives a test: this test starts one of its own application. */
    private fun forgetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        // Both static fields are cleared through reflection so that WorkManager.initialize can run
        // again, since it throws when an instance is already set.
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    /**
     * Clearing after each test keeps this test's instance, and its executor, out of later tests.
     */
    @After
    fun tearDown() {
        forgetWorkManager()
    }

    @Test
    fun tipWithAPickedPhotoIsCopiedThenUploadedAndReportedReady() {
        data.start()
        val context = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(PickedMedia::class.java, "media.picker")
        // These bytes must appear in the posted body.
        File(context.filesDir, "picked.jpg").writeText("PHOTO-BYTES")
        forgetWorkManager()
        // Work runs on its own thread, which is why the loop below sleeps between idles.
        WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
        val states = mutableListOf<ReportState>()
        // MainScope collects on the main dispatcher, so emissions are only recorded when the main
        // looper is idled.
        val scope = MainScope()

        WorkIxreRixUploader(context)
            .submit(IxreRix(description = "Tree on the tracks", mediaUris = listOf(Uri.parse("content://media.picker/42"))))
            .onEach { states += it }
            .launchIn(scope)
        // Up to 150 rounds of 100 ms, about 15 seconds; the loop stops early once the last state
        // is Ready.
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.lastOrNull() == ReportState.Ready) break
            Thread.sleep(100)
        }
        scope.cancel()

        assertEquals(ReportState.Ready, states.last())
        val posted = data.root.resolve("mobileapi.news.example/mobile/reportnews").readText()
        assertTrue(posted.contains("Tree on the tracks"))
        // For the URI ending in 42, the file part is expected to be named 42.jpg.
        assertTrue(posted.contains("filename=\"42.jpg\""))
        assertTrue(posted.contains("PHOTO-BYTES"))
    }
}
