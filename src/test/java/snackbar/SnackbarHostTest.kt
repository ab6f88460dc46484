/*
 * SnackbarHost observes an activity's lifecycle, holding the content view and a callback that
 * receives opened links. The test sends an SDK message through the SnackbarDispatcher singleton
 * and idles the main looper. It then finds the only ComposeView under the decor view and takes the
 * first semantics node with text. Finally it checks that text, invokes the node's click action,
 * and checks the link handed to the callback.
 */
package snackbar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SnackbarHostTest {

    /**
     * Depth first through the view tree; a ComposeView is returned itself and not searched
     * further.
     */
    private fun View.composeViews(): List<ComposeView> = when (this) {
        is ComposeView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeViews() }
        else -> emptyList()
    }

    /**
     * Pre-order flattening, so first() below returns the earliest text node in tree order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun anSdkMessageShowsASnackbarWhoseTextOpensItsLink() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))
        val opened = mutableListOf<String>()
        // The activity is already resumed. A lifecycle observer added at that point is brought up
        // through the events it missed.
        activity.lifecycle.addObserver(SnackbarHost(activity.requireViewById<View>(android.R.id.content)) { opened += it })

        SnackbarDispatcher.getInstance().onMessage(MCDPGPlatformMessage.PodcastBookmark.AddSuccess)
        shadowOf(Looper.getMainLooper()).idle()

        // single() throws if there is no ComposeView or more than one. Its first child is the host
        // view that exposes the semantics owner.
        val root = (activity.window.decorView.composeViews().single().getChildAt(0) as ViewRootForTest)
            .semanticsOwner.unmergedRootSemanticsNode
        val text = root.all().first { it.config.getOrNull(SemanticsProperties.Text) != null }
        assertEquals("Added to listen later", text.config[SemanticsProperties.Text].joinToString { it.text })
        // The !! throws if the text node's click action has no function.
        text.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("https://www.news-site.example/detail/luister-later"), opened)
    }
}
