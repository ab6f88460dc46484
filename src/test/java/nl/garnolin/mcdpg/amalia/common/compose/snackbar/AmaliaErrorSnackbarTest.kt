/*
 * Checks AmaliaErrorSnackbarLauncher: a network error shows the offline text with a retry button,
 * and tapping the button calls onRetry once and removes the snackbar. A different Throwable shows
 * the generic text. The content provides LocalAmaliaSnackbarHostState to a SnackbarHost and maps
 * the error state through AmaliaSnackbarVisualsFactory; onConsumed clears that state. waitFor
 * polls the main looper until a condition holds. texts and nodes collect every semantics text in
 * the activity's window.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.IOException
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AmaliaErrorSnackbarTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun aFailureShowsItsSnackbarWhoseRetryButtonRetries() {
        installSdk(AmaliaUtilKotlinModule {}, AmaliaUtilPlatformModule {}, AmaliaAssetsModule {})
        // The factory's StringProvider comes from Koin, so this must come after installSdk.
        val factory = AmaliaSnackbarVisualsFactory(AmaliaKoinContext.instance.get<StringProvider>())
        var retries = 0
        // error is snapshot state, so assigning it from the test recomposes the content.
        var error: Throwable? by mutableStateOf(AmaliaNetworkException.NetworkError)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val host = remember { SnackbarHostState() }
            // Recomputed only when error changes. A null error gives null visuals.
            val visuals = remember(error) { error?.let(factory::createFrom) }
            CompositionLocalProvider(LocalAmaliaSnackbarHostState provides host) {
                Box { SnackbarHost(host) { AmaliaSnackbar(it) } }
                // onConsumed sets error to null, which makes visuals null on the next composition.
                AmaliaErrorSnackbarLauncher(visuals, onBack = {}, onRetry = { retries++ }, onConsumed = { error = null })
            }
        }

        val offline = "Je hebt geen internetverbinding. Controleer je verbinding en probeer het opnieuw."
        waitFor(activity) { offline in texts(activity) && "OPNIEUW" in texts(activity) }
        // The node whose own texts contain the button label.
        val button = nodes(activity.window.decorView).first { "OPNIEUW" in textOf(it) }
        // The text node itself may carry no click action, so the walk goes up the parents to the
        // first node with OnClick and invokes that.
        generateSequence(button) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        // The offline text disappearing shows that the snackbar was dismissed after the tap.
        waitFor(activity) { offline !in texts(activity) }
        // Exactly one retry for one tap.
        assertEquals(1, retries)

        // Any other failure: the generic text.
        error = IOException("timeout")
        waitFor(activity) { "Er ging iets mis, probeer het later opnieuw." in texts(activity) }
    }

    /**
     * Polls at most 100 rounds of 50 ms, which is 5 s of looper time, and returns as soon as done
     * holds. Otherwise it fails, listing the texts on screen.
     */
    private fun waitFor(activity: ComponentActivity, done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return
        }
        assertTrue("not on screen: ${texts(activity)}", done())
    }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(activity: ComponentActivity) = nodes(activity.window.decorView).flatMap(::textOf)

    /**
     * Starts from the decor view, so popups and content in the same window are both searched.
     * Compose roots are laid out before their semantics are read.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.measureAndLayoutForTest().let { all(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
