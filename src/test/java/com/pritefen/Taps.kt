package com.pritefen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.Choreographer
import app.analytics.Analytics2
import app.analytics.EventSink
import onboarding.OnBoardingPreferences
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.res.android.NativeObjRegistry
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDisplayEventReceiver
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPausedSystemClock
import org.robolectric.util.ReflectionHelpers
import stubs.server.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

/** Waits (up to 10 s, the stand-in server answering meanwhile) for [text] on the Compose screens under [root] and taps the nearest clickable node that holds it. */
fun tap(root: View, text: String) {
    var path: List<SemanticsNode>? = null
    for (i in 0 until 100) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        path = nodes(root).firstNotNullOfOrNull { pathTo(it, text) }
        if (path != null) break
        Thread.sleep(50)
    }
    path ?: error("not on screen: $text")
    path.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** The texts of the Compose screens under [root], in tree order. */
fun texts(root: View): List<String> = nodes(root).flatMap { allNodes(it) }.flatMap { node ->
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}

/** Idles the main looper (the stand-in server answering meanwhile) until [done] holds, for up to 15 s. */
fun waitFor(done: () -> Boolean) {
    for (i in 0 until 150) {
        idle()
        if (done()) return
        Thread.sleep(100)
    }
    error("not done in time")
}

/**
 * Starts each activity that the app starts, in turn, as the system would (one that finishes in onCreate
 * is neither started nor shown), until [done] holds of those started so far (the stand-in server
 * answering meanwhile), for up to 800 turns of the looper; returns their controllers.
 */
@Suppress("UNCHECKED_CAST")
fun startEachStarted(done: (List<Activity>) -> Boolean): List<ActivityController<Activity>> {
    val started = mutableListOf<ActivityController<Activity>>()
    for (i in 0 until 800) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (next != null) started += Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).create()
            .run { if (get().isFinishing) destroy() else start().postCreate(null).resume().visible() }
        else if (done(started.map { it.get() })) break
        else Thread.sleep(25)
    }
    return started
}

/** Serves the sample folder (after [edit] on the copied root) and, as a returning user, opens MainActivity on [link]. */
fun StandInServer.openLink(link: String, edit: (File) -> Unit = {}): ActivityController<MainActivity> {
    File("src/test/resources/server-data").copyRecursively(root)
    edit(root)
    start()
    val app = RuntimeEnvironment.getApplication()
    OnBoardingPreferences(app).setOnboardingComplete(true)
    return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))).setup()
}

/** Runs the main looper through half a second of its clock. */
fun idle() = repeat(10) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

/**
 * Pauses the Choreographer (Robolectric resets it after the test): frames come only as the test moves
 * the clock, so that screens that animate without end leave the looper idle. Robolectric hands each
 * such frame to the first display receiver made in the process, and the one of media3's frame-release
 * thread (a process-wide singleton, made by the first test that starts a player) may have come before
 * the main thread's: the main thread's receiver is put first, so that its frames are not lost.
 */
fun pauseChoreographer() {
    ShadowChoreographer.setPaused(true)
    val receiver = ReflectionHelpers.getField<Any>(Choreographer.getInstance(), "mDisplayEventReceiver")
    val native = ReflectionHelpers.getStaticField<NativeObjRegistry<Any>>(ShadowDisplayEventReceiver::class.java, "nativeObjRegistry")
        .getNativeObject(ReflectionHelpers.getField(receiver, "mReceiverPtr"))
    val listener = ReflectionHelpers.getField<Any>(native, "clockListener")
    ReflectionHelpers.getStaticField<MutableList<Any>>(ShadowPausedSystemClock::class.java, "staticListeners").run {
        remove(listener)
        add(0, listener)
    }
}

/** The analytics events (key and parameters) logged from now on, in order; the test's analytics world ends with it (WithBoundServices). */
fun recordEvents(): MutableList<Pair<String, Map<String, Any>>> = mutableListOf<Pair<String, Map<String, Any>>>().also { events ->
    Analytics2.addSink(object : EventSink {
        override fun logEvent(key: String, map: HashMap<String, Any>) { events += key to map }
        override fun setUserProperty(key: String, value: String) = Unit
        override fun clearUserProperty(key: String) = Unit
        override fun setAnalyticsCollectionEnabled(analyticsCollection: Boolean) = Unit
    })
}

fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

private fun pathTo(node: SemanticsNode, text: String): List<SemanticsNode>? =
    if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) listOf(node)
    else node.children.firstNotNullOfOrNull { pathTo(it, text) }?.let { listOf(node) + it }

fun nodes(view: View): List<SemanticsNode> = when {
    !view.isShown -> emptyList()
    // Robolectric draws no frame: a lazy list composes its rows only when measured.
    view is ViewRootForTest -> view.measureAndLayoutForTest().let { listOf(view.semanticsOwner.unmergedRootSemanticsNode) }
    view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}
