/*
 * Renders ErrorScreen for a given error kind in a bare ComponentActivity and collects all texts in
 * its semantics tree. It then checks that a no-data error shows its title and no retry button
 * text, and that a null kind shows the common error title with the retry text.
 */
package error.screen

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorScreenTest {

    /**
     * Each call builds a fresh activity, so the two renders share no content.
     */
    private fun textsShownFor(kind: ErrorKind?): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ErrorScreen(onButtonTap = {}, errorKind = kind) }
        // Idling the main looper lets the composition run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // setContent puts a ComposeView as the content frame's first child. That view's first
        // child is the Compose root that implements ViewRootForTest.
        val composeView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val texts = mutableListOf<String>()
        // The walk is depth-first and in pre-order over the unmerged tree, so each text node
        // counts separately.
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::collect)
        }
        collect(root)
        return texts
    }

    @Test
    fun noDataHasNoRetryButtonAndAnUnknownErrorShowsTheCommonScreen() {
        val res = org.robolectric.RuntimeEnvironment.getApplication().resources
        // The retry button is found by its label, so any text equal to that label would count.
        val retry = res.getString(be.pellatix.android.news.mobile7sur7.R.string.error_screen_button_text)

        val noData = textsShownFor(ErrorKind.NoDataError())
        assertTrue(res.getString(be.pellatix.android.news.mobile7sur7.R.string.error_screen_no_data_error_title) in noData)
        assertFalse(retry in noData)

        // A null kind falls back to the common error screen.
        val unknown = textsShownFor(null)
        assertTrue(res.getString(be.pellatix.android.news.mobile7sur7.R.string.error_screen_common_error_title) in unknown)
        assertTrue(retry in unknown)
    }
}
