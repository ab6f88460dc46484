/*
 * Told when a view gains or loses focus.
 */
package com.pellatix.temptationsdk.domain

import android.view.View

interface FocusDelegate {
    fun onFocusUpdate(view: View, focused: Boolean)
}
