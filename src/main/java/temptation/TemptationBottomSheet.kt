/*
 * Leaves both content and dismissal to a TemptationViewHost, so setTemptationView must run before
 * the sheet creates its view.
 */
package temptation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Shows an OVERLAY temptation view as a bottom sheet (see [TemptationViewHost]). */
class TemptationBottomSheet : BottomSheetDialogFragment() {

    private val host = TemptationViewHost(this)

    fun setTemptationView(view: View) {
        host.temptationView = view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        host.createView(inflater)

    override fun onStart() {
        super.onStart()
        host.register()
    }

    /**
     * The receiver is registered only between onStart and onStop; unregistering before
     * super.onStop mirrors the order used in onStart.
     */
    override fun onStop() {
        host.unregister()
        super.onStop()
    }
}
