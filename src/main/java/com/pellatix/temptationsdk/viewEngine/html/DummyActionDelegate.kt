package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate

/**
 * This is a test for a actionDelegate
 */
class DummyActionDelegate : ActionDelegate {
    /**
     * Discards every action, so it can fill any place that needs an ActionDelegate.
     */
    override fun onActionEvent(action: Action) {
        // Nothing to do here.
    }
}
