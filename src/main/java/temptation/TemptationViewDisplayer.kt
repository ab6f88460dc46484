package temptation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pritefen.temptationviews.ToasterContainer

/**
 * Each dialog position has its own fragment tag, so at most one dialog per position is shown
 * through this class.
 */
class TemptationViewDisplayer(
    private val fragmentManager: FragmentManager,
    private val toasterContainer: ToasterContainer?
) {

    /**
     * Reusing the tag means showing a new dialog replaces any dialog already shown under that tag.
     */
    private fun showDialog(tag: String, dialog: DialogFragment, temptationViewResult: TemptationViewModelResult) {
        val existingOne = fragmentManager.findFragmentByTag(tag) as? DialogFragment
        // if existing dialog is found close it first
        existingOne?.dismiss()

        // display new dialog
        dialog.show(fragmentManager, tag)
    }

    /**
     * Receive and display a template based on its position.
     *
     * Currently supports "OVERLAY", "POPUP", "FULLSCREEN" and "TOAST".
     * Other positions will be ignored.
     *
     * @param temptationViewResult received item that will be displayed.
     */
    fun showResult(temptationViewResult: TemptationViewModelResult) {
        // Position strings are matched exactly and are case-sensitive.
        when (temptationViewResult.position) {
            "OVERLAY" -> {
                val overlay = TemptationBottomSheet()
                overlay.setTemptationView(temptationViewResult.view)
                showDialog("temptation_overlay", overlay, temptationViewResult)
            }

            "POPUP" -> {
                val popup = TemptationDialogFragment()
                popup.setTemptationView(temptationViewResult.view)
                showDialog("temptation_popup", popup, temptationViewResult)
            }

            "FULLSCREEN" -> {
                // FULLSCREEN uses the same dialog class as POPUP, with the full-screen flag set.
                val fullscreen = TemptationDialogFragment.newInstance(fullScreen = true)
                fullscreen.setTemptationView(temptationViewResult.view)
                // When the reduced boolean is true we cannot allow the user to close the View.
                if (temptationViewResult.reduced) {
                    fullscreen.isCancelable = false
                }
                showDialog("temptation_fullscreen", fullscreen, temptationViewResult)
            }

            "TOAST" -> toasterContainer?.showToaster(temptationViewResult.view)

            else -> Unit
        }
    }
}
