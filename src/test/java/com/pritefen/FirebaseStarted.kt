package com.pritefen

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * Firebase as the app has it on a device, where Firebase's start (before the application's onCreate)
 * reads the project's options, which the google-services build step writes and this build lacks: the
 * test starts the default FirebaseApp with options of its own, so that Crashlytics and the other
 * components (declared in the manifest) work. Crashlytics hands an uncaught exception on to the
 * process's handler, or ends the process where there is none: a test process gets the handler that
 * the JVM would be without (it prints the exception). After the test the app and the handlers go.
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
        FirebaseApp.initializeApp(
            RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("1:100000000000:android:0000000000000000").setProjectId("app-test").setApiKey("AIzaTest0Test0Test0Test0Test0Test0Test0").build(),
        )
    }

    override fun after() {
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
}
