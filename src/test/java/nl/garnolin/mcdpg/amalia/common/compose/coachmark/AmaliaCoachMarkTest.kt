/*
 * Checks that AmaliaCoachMark shows its balloon text only the first time a key is drawn.
 * shownTexts draws an anchor with an enabled coach mark in a fresh ComponentActivity and drains
 * the looper. It reads the semantics texts of the latest popup window if that window is showing,
 * then destroys the activity. Three calls follow: a key, the same key again, and a new key.
 */
package nl.garnolin.mcdpg.amalia.common.compose.coachmark

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import java.util.concurrent.TimeUnit
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.sdk.closeAmaliaSdk
import nl.garnolin.mcdpg.amalia.sdk.installSdk
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AmaliaCoachMarkTest {

    @After
    fun tearDown() = closeAmaliaSdk()

    @Test
    fun aCoachMarkShowsItsTextOncePerKey() {
        installSdk(AmaliaUtilKotlinModule {}, AmaliaUtilPlatformModule {}, AmaliaAssetsModule {})

        // First draw for "games_tab": the balloon shows its text "Tip".
        assertEquals(listOf("Tip"), shownTexts("games_tab", "Tip"))
        // The same key again: the anchor alone.
        assertEquals(emptyList<String>(), shownTexts("games_tab", "Tip"))
        // A different key is not affected by the earlier one and shows its own text.
        assertEquals(listOf("Other tip"), shownTexts("details", "Other tip"))
    }

    /** Draws an anchor with an enabled coach mark and returns the texts of the balloon on screen. */
    private fun shownTexts(key: String, text: String): List<String> {
        // Both colours and the text style are set here; they do not affect which texts are found.
        val style = AmaliaCoachMarkStyle(AmaliaCoachMarkStyle.Colors(Color.White, Color.Black), AmaliaCoachMarkStyle.TextStyles(TextStyle()))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // Text("Anchor") is the anchor content inside the activity, so it is never counted
            // among the popup's texts.
            AmaliaCoachMark(AmaliaCoachMarkProperties.Enabled(key, AmaliaCoachMarkProperties.Enabled.Text.Simple(text)), style) {
                Text("Anchor")
            }
        }
        idle()
        // latestPopupWindow can be a popup from an earlier call. The isShowing check keeps a
        // window that is no longer showing from counting, and a null popup gives no texts too.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val texts = if (popup?.isShowing == true) nodes(popup.contentView).flatMap(::textOf) else emptyList()
        // The activity is torn down inside the helper, so each call starts from a new activity.
        controller.pause().stop().destroy()
        // Lets the disposal's queued work run, so no dispatch is left pending for the next test.
        idle()
        return texts
    }

    /**
     * 20 rounds of 50 ms advance the main looper by 1000 ms in total, giving delayed work such as
     * the popup's display time to run.
     */
    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Walks the view tree. A Compose root is measured and laid out first so its semantics are
     * current, groups are searched child by child, and other views add nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.measureAndLayoutForTest().let { all(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order list of the node and all its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
