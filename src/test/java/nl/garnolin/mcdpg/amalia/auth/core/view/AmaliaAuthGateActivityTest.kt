/*
 * Checks AmaliaAuthGateActivity from a new intent through to its end. The gate asks the host
 * MCDPGAuthProvider for playback authorisation and shows a loading spinner after a short delay. On
 * Allowed it starts the queued StartIntent and finishes; on NotAllowed it finishes without
 * starting anything. The host object records each request and keeps its callback, so the test
 * decides when and how to answer. openGate builds a one-action queue and the activity. The second
 * open in the first test checks that an earlier Allowed for the same podcast id is reused without
 * a new request.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.auth.core.R
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AmaliaAuthGateActivityTest {

    /** The host app's provider: it keeps the gate's question until the test answers it. */
    private val host = object : MCDPGAuthProvider {
        // Holds one entry per authorisation request, in order. The first test uses it to prove the
        // second open never asked.
        val asked = mutableListOf<MCDPGAuthContent>()
        // Starts as a no-op and is replaced on each request. Calling it before any request reaches
        // nothing.
        var answer: (MCDPGAuthProviderResponse) -> Unit = {}

        // Returns without invoking the callback, so the gate stays waiting until the test calls
        // answer.
        override suspend fun requestPlaybackAuthorisation(content: MCDPGAuthContent, callback: (MCDPGAuthProviderResponse) -> Unit) {
            asked += content
            answer = callback
        }

        // error throws IllegalStateException, so any call to check by the gate fails the test.
        override suspend fun checkPlaybackAuthorisation(content: MCDPGAuthContent) = error("the gate requests, it doesn't check")
        override fun getAuthChangesFlow(): Flow<Unit> = emptyFlow()
        override suspend fun getAuthView(content: MCDPGAuthContent): View? = null
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Plain Activity target whose component is compared with the one the gate starts.
     */
    private val next = Intent(app, Activity::class.java)

    @After
    fun tearDown() = closeAmaliaSdk()

    private fun openGate(content: MCDPGAuthContent): Activity {
        // The queue holds one action: start next as an Activity.
        val queue = AmaliaAuthActionQueue(listOf(AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, next)))
        val gate = Robolectric.buildActivity(AmaliaAuthGateActivity::class.java, AmaliaAuthGateActivity.newIntent(app, content, queue)).setup().get()
        // Runs the gate's posted work, so by the time this returns its request has reached the
        // host.
        shadowOf(Looper.getMainLooper()).idle()
        return gate
    }

    @Test
    fun theGateShowsItsSpinnerAndRunsTheQueueOnceTheHostAllowsAndThenRemembersIt() {
        installSdk(AmaliaUtilKotlinModule {}, AmaliaAuthCoreModule(host) {})
        val episode = MCDPGAudioAuthContent.Podcast("mc-1")

        val gate = openGate(episode)
        val spinner = gate.requireViewById<ProgressBar>(R.id.loading_indicator)
        // Right after the looper is drained the spinner is still hidden, so it is shown only after
        // some delay above zero.
        assertEquals(View.GONE, spinner.visibility)
        // Advances the main looper clock by 500 ms, which must be enough for the delayed spinner
        // to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, spinner.visibility)

        host.answer(MCDPGAuthProviderResponse.Success.Allowed)
        // nextStartedActivity takes the start that Allowed caused off the shadow's list, so the
        // next check sees only the next start.
        assertEquals(next.component, shadowOf(app).nextStartedActivity.component)
        assertTrue(gate.isFinishing)

        // The same episode again: the stored Allowed lets it through without asking the host.
        val again = openGate(MCDPGAudioAuthContent.Podcast("mc-1"))
        // Still a single request, the first episode's: a new Podcast with the same id "mc-1" was
        // matched against the stored answer.
        assertEquals(listOf<MCDPGAuthContent>(episode), host.asked)
        assertEquals(next.component, shadowOf(app).nextStartedActivity.component)
        assertTrue(again.isFinishing)
    }

    @Test
    fun aRefusalClosesTheGateWithoutRunningTheQueue() {
        installSdk(AmaliaUtilKotlinModule {}, AmaliaAuthCoreModule(host) {})

        val gate = openGate(MCDPGAudioAuthContent.Podcast("mc-2"))
        host.answer(MCDPGAuthProviderResponse.Success.NotAllowed)

        assertTrue(gate.isFinishing)
        // Null means NotAllowed started no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
