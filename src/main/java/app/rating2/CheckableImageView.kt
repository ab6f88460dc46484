/*
 * Image view that can be checked: it keeps a private flag, adds the checked state to its drawable
 * state so state-list drawables follow it, and tells an optional listener about real changes.
 */
package app.rating2

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(
    context: Context,
    private val listener: OnCheckedChangeListener? = null
) : AppCompatImageView(context), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }

    private var checked = false
    private val checkedState = intArrayOf(android.R.attr.state_checked)

    override fun isChecked(): Boolean = checked

    /**
     * Setting the same value again is ignored, so the listener fires only on real transitions.
     */
    override fun setChecked(isChecked: Boolean) {
        if (isChecked != checked) {
            checked = isChecked
            refreshDrawableState()
            listener?.onCheckedChanged(checked)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }
}
