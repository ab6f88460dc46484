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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows an OVERLAY temptation view as a bottom sheet. It closes when the template sends its
 * dismiss broadcast; without a view (after the process was recreated) it closes at once.
 */
class TemptationBottomSheet : BottomSheetDialogFragment() {

    private var temptationView: View? = null

    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissAllowingStateLoss()
        }
    }

    fun setTemptationView(view: View) {
        temptationView = view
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
}
