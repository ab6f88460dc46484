/*
 * Renders CommentsList in a plain ComponentActivity and reads and clicks its Compose content
 * through the semantics tree, with no Compose test rule. texts lists every shown text with its
 * node, and click invokes the OnClick action of the first node whose text matches exactly. The
 * test checks the comment's header and body, then that reporting needs a confirmation: NEE reports
 * nothing, JA reports once with the comment's report id and reason.
 */
package app.article.comments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dallania.module.network.model.comments.Comment
import com.dallania.module.network.model.comments.CommentAuthor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class CommentsListTest {

    /**
     * Depth-first search of the view tree for the first view that is a Compose root; null when
     * there is none.
     */
    private fun rootOf(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rootOf(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Idling the main looper first lets pending recomposition land before the tree is read; the
     * unmerged tree keeps each Text on its own node.
     */
    private fun ComponentActivity.texts(): List<Pair<String, SemanticsNode>> {
        shadowOf(Looper.getMainLooper()).idle()
        return rootOf(window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node }
        }
    }

    private fun ComponentActivity.click(text: String) {
        val node = texts().first { it.first == text }.second
        // Fails if no node has that text or the node has no click action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aCommentIsShownAndReportedOnlyAfterConfirmation() {
        val reports = mutableListOf<Pair<String, String>>()
        val comment = Comment(
            id = "c1", body = "Goed artikel", author = CommentAuthor("Ann"),
            createdAt = Instant.now().minusSeconds(5 * 60 + 10).toString(), reportId = "c1", reportReason = "r3"
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CommentsList(listOf(comment), showReportAction = true) { id, revision -> reports += id to revision } }

        val shown = activity.texts().map { it.first }
        assertTrue(shown.containsAll(listOf("Ann", "5 minuten geleden", "Goed artikel", "Melden")))

        activity.click("Melden")
        activity.click("NEE")
        assertTrue(reports.isEmpty())

        activity.click("Melden")
        assertTrue(activity.texts().any { it.first == "Deze reactie melden?" })
        activity.click("JA")
        assertEquals(listOf("c1" to "r3"), reports)
        assertTrue(activity.texts().any { it.first == "Gemeld" })
    }
}
