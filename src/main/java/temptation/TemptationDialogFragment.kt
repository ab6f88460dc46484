/*
 * Shows the temptation view as a dialog through a TemptationViewHost, using a title-less
 * fullscreen theme when newInstance was given true. The flag travels in the arguments, so it
 * survives recreation; the view is a plain field and does not, and setTemptationView must run
 * before the view is created.
 */
package temptation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Shows a POPUP temptation view as a dialog, or a FULLSCREEN one over the whole screen (see
 * [TemptationViewHost]).
 */
class TemptationDialogFragment : DialogFragment() {

    private val host = TemptationViewHost(this)

    fun setTemptationView(view: View) {
        host.temptationView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment was built without newInstance; the == true check
        // then keeps the default dialog style.
        if (arguments?.getBoolean(KEY_FULL_SCREEN) == true) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        host.createView(inflater)

    override fun onStart() {
        super.onStart()
        host.register()
    }

    override fun onStop() {
        host.unregister()
        super.onStop()
    }

    companion object {
        private const val KEY_FULL_SCREEN = "full_screen"

        /**
         * Use this factory so that the fullscreen flag ends up in the arguments.
         */
        fun newInstance(fullScreen: Boolean) = TemptationDialogFragment().apply {
            arguments = bundleOf(KEY_FULL_SCREEN to fullScreen)
        }
    }
}
