/*
 * A grid layout that keeps internal delegate objects which relay action, focus and analytics
 * events to the public delegates. Action and focus events go straight to actionDelegate and
 * focusDelegate and are dropped while those are null. Analytics events go to
 * storeAndForwardAnalyticsDelegate, whose output is reset in the analyticsDelegate setter.
 */
package com.pellatix.temptationsdk.data.model

import android.content.Context
import android.view.View
import android.widget.GridLayout
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate

class TemptationView(context: Context) : GridLayout(context) {
    var analyticsDelegate: AnalyticsDelegate? = null
        set(value) {
            field = value
            storeAndForwardAnalyticsDelegate.setOutputAnalyticsDelegate(value)
        }
    var focusDelegate: FocusDelegate? = null

    internal var internalActionDelegate = object : ActionDelegate {
        override fun onActionEvent(action: Action) {
            // The public property is read on each event, so assigning actionDelegate later takes
            // effect without replacing this object.
            actionDelegate?.onActionEvent(action)
        }
    }

    internal val storeAndForwardAnalyticsDelegate = StoreAndForwardAnalyticsDelegate()

    internal var internalAnalyticsDelegate = object : AnalyticsDelegate {
        override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any?>>) {
            storeAndForwardAnalyticsDelegate.onAnalyticsEvent(analyticsEvent)
        }
    }

    internal var internalFocusDelegate = object : FocusDelegate {
        override fun onFocusUpdate(view: View, focused: Boolean) {
            focusDelegate?.onFocusUpdate(view, focused)
        }
    }


    var actionDelegate: ActionDelegate? = null
}
