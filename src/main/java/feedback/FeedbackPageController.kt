/*
 * Declares what a feedback page host must do: show a page model, close, follow rotation, and
 * attach to a fragment container.
 */
package feedback

import androidx.fragment.app.FragmentManager
import com.usabilla.sdk.ubform.sdk.page.model.PageModel

interface FeedbackPageController {
    fun showPage(pageModel: PageModel)
    fun close()
    fun onOrientationChanged(rotation: Int)
    fun showIn(fragmentManager: FragmentManager, containerId: Int)
}
