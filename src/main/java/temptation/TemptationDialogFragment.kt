package temptation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Shows a POPUP temptation view as a dialog, or a FULLSCREEN one over the whole screen. It closes
 * when the template sends its dismiss broadcast; without a view (after the process was
 * recreated) it closes at once.
 */
class TemptationDialogFragment : DialogFragment() {

    private var temptationView: View? = null

    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissAllowingStateLoss()
        }
    }

    fun setTemptationView(view: View) {
        temptationView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.getBoolean(KEY_FULL_SCREEN) == true) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = temptationView ?: return null.also { dismissAllowingStateLoss() }
        (view.parent as? ViewGroup)?.removeView(view)
        return FrameLayout(inflater.context).apply { addView(view) }
    }

    override fun onStart() {
        super.onStart()
        ContextCompat.registerReceiver(
            requireContext(),
            dismissReceiver,
            IntentFilter("dismissTemptationView"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStop() {
        requireContext().unregisterReceiver(dismissReceiver)
        super.onStop()
    }

    companion object {
        private const val KEY_FULL_SCREEN = "full_screen"

        fun newInstance(fullScreen: Boolean) = TemptationDialogFragment().apply {
            arguments = bundleOf(KEY_FULL_SCREEN to fullScreen)
        }
    }
}
