/*
 * Extensions that find the Material bottom sheet view inside a BottomSheetDialog and drive its
 * BottomSheetBehavior: making it fullscreen, expanding it, or toggling dragging. Each call looks
 * the view up again and throws IllegalArgumentException when the dialog has no design_bottom_sheet
 * view.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

public fun BottomSheetDialog.getBottomSheetView(): View {
    return requireNotNull(findViewById<View>(R.id.design_bottom_sheet)) {
        "Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib."
    }
}

public fun BottomSheetDialog.setFullscreen() {
    val bottomSheetView = getBottomSheetView()
    bottomSheetView.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
    with(BottomSheetBehavior.from(bottomSheetView)) {
        // The peek height is the whole system screen height and the collapsed state is skipped, so
        // the sheet never rests in a partial state.
        setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        setState(BottomSheetBehavior.STATE_EXPANDED)
        setSkipCollapsed(true)
    }
}

public fun BottomSheetDialog.setExpandedState() {
    val bottomSheetView = getBottomSheetView()
    with(BottomSheetBehavior.from(bottomSheetView)) {
        setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}

public fun BottomSheetDialog.setDraggable(enable: Boolean) {
    val bottomSheetView = getBottomSheetView()
    with(BottomSheetBehavior.from(bottomSheetView)) {
        setDraggable(enable)
    }
}
