package com.pritefen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import onboarding.OnBoardingPreferences
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.server.ContentServer
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric without a test (see README): the launcher, then each activity
 * that it starts, prints the texts on the last screen and saves it as target/screen.png.
 * The argument (system property start.arg) names a deep link (a URI) or a bottom tab (news,
 * region, video, fun, podcasts, super_menu). The stand-in server serves the folder that the system
 * property start.data names (default src/test/resources/server-data), and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric installs no content provider; a device starts the manifest's startup provider (WorkManager).
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // A returning user: the onboarding screens were gone through on an earlier start.
        OnBoardingPreferences(app).setOnboardingComplete(true)
        val arg = System.getProperty("start.arg").orEmpty()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if ("://" in arg) intent = intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(arg))
        var activity: Activity = launch(intent)
        for (hop in 0 until 5) {
            ShadowLooper.idleMainLooper()
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
            println("started ${next.component?.className}")
            activity = launch(next)
        }
        if (arg.isNotEmpty() && "://" !in arg) {
            activity.findViewById<View>(activity.resources.getIdentifier("menu_$arg", "id", activity.packageName))?.performClick()
            ShadowLooper.idleMainLooper()
        }
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        texts(root).distinct().forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/screen.png")
    }

    /** As on a device, an activity that finishes in onCreate is neither started nor shown. */
    private fun launch(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
        return if (controller.get().isFinishing) controller.destroy().get() else controller.start().postCreate(null).resume().visible().get()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            args.firstOrNull()?.let { System.setProperty("start.arg", it) }
            // As on a device, binding one of the app's services (the audio session) starts it.
            System.setProperty("robolectric.bindRealServices", "true")
            // The server answers from a copy, so what the run posts or puts leaves the sample folder as it is.
            val data = File("target/server-data").apply { deleteRecursively() }
            File(System.getProperty("start.data")).copyRecursively(data)
            val server = ContentServer(data).start()
            System.setProperty("app.server", server.url)
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            server.stop()
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
