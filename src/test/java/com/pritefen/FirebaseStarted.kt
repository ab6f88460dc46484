package com.pritefen

import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.rules.ExternalResource
import android.os.Bundle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Firebase as the app has it on a device: its start (the provider in the manifest) starts the default
 * FirebaseApp from the app's options (values/firebase.xml), so that Crashlytics and the other
 * components (declared in the manifest) work. Crashlytics hands an uncaught exception on to the
 * process's handler, or ends the process where there is none: a test process gets the handler that
 * the JVM would be without (it prints the exception). After the test the app and the handlers go.
 * Firebase's sessions are off, as the app's metadata can set them: they bind their service from a
 * background thread once their settings are fetched, which may be while the next test's application
 * starts, and Robolectric's real bound services then wait for each other (the bind for that
 * application, its start for the bind).
 */
class FirebaseStarted : ExternalResource() {
    private var handler: Thread.UncaughtExceptionHandler? = null

    override fun before() {
        handler = Thread.getDefaultUncaughtExceptionHandler()
        if (handler == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.apply {
            metaData = (metaData ?: Bundle()).apply { putBoolean("firebase_sessions_enabled", false) }
        }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    override fun after() {
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
}
