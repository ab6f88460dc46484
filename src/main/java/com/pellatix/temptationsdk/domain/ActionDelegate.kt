/*
 * Receives each Action that a paywall template asks the app to perform.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.Action

interface ActionDelegate {
    fun onActionEvent(action: Action)
}
