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
import app.dynamicconfig.DynamicConfigLoaderImpl
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlinx.coroutines.runBlocking
import onboarding.OnBoardingPreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.ContentServer
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric without a test (see README): the launcher, then each activity
 * that it starts, until the screen settles; prints the texts on the last screen and saves it as target/screen.png.
 * The argument (system property start.arg) names a deep link (a URI) or a bottom tab (news,
 * region, video, fun, podcasts, super_menu). The stand-in server serves the folder that the system
 * property start.data names (default src/test/resources/server-data), and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MainApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    // Firebase, started by its provider as on a device; what Crashlytics hands on is printed, as the
    // tests have it (with no handler, Crashlytics would end the run without a trace).
    @get:Rule val firebase = FirebaseStarted()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric installs no content provider; a device starts the manifest's: Firebase's (the rule), then the startup one (WorkManager).
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // A returning user: the onboarding screens were gone through on an earlier start, which fetched
        // the served config and kept its feature flags.
        OnBoardingPreferences(app).setOnboardingComplete(true)
        runBlocking { DynamicConfigUtils.initDynamicConfig(DynamicConfigLoaderImpl()) }
        val arg = System.getProperty("start.arg").orEmpty()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if ("://" in arg) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(arg))
        // Frames come only as the clock moves, so that a screen that animates without end leaves the looper
        // idle: the screen has settled once no activity was started and its texts stayed the same for 3 s.
        pauseChoreographer()
        app.startActivity(intent)
        var shown = ""
        var same = 0
        val settled = { started: List<Activity> ->
            val now = "${started.size} ${started.lastOrNull()?.let { texts(it.window.decorView) }}"
            same = if (now == shown) same + 1 else 0
            shown = now
            same == 60
        }
        val started = startEachStarted(settled).map { it.get() }
        started.forEach { println("started ${it.javaClass.name}") }
        val activity = started.lastOrNull { !it.isFinishing } ?: started.last()
        if (arg.isNotEmpty() && "://" !in arg) {
            activity.findViewById<View>(activity.resources.getIdentifier("menu_$arg", "id", activity.packageName))?.performClick()
            same = 0
            startEachStarted { settled(started + it) }
        }
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        texts(root).filter { it.isNotBlank() }.distinct().forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/screen.png")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> nodes(view).flatMap { texts(it) }
        view is TextView -> listOf(view.text.toString())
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
