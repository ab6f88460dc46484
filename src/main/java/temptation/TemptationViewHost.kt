package temptation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

/**
 * Holds the temptation view of a dialog that shows it (the bottom sheet or the dialog): hands the
 * view to the dialog's content and closes the dialog when the template sends its dismiss
 * broadcast; without a view (after the process was recreated) it closes the dialog at once.
 */
internal class TemptationViewHost(private val dialog: DialogFragment) {

    var temptationView: View? = null

    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dialog.dismissAllowingStateLoss()
        }
    }

    fun createView(inflater: LayoutInflater): View? {
        val view = temptationView ?: return null.also { dialog.dismissAllowingStateLoss() }
        (view.parent as? ViewGroup)?.removeView(view)
        return FrameLayout(inflater.context).apply { addView(view) }
    }

    fun register() {
        ContextCompat.registerReceiver(
            dialog.requireContext(),
            dismissReceiver,
            IntentFilter("dismissTemptationView"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun unregister() {
        dialog.requireContext().unregisterReceiver(dismissReceiver)
    }
}
