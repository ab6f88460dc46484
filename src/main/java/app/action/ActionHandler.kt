/*
 * Common contract through which each SDK Action is passed to a handler.
 */
package app.action

import com.pellatix.temptationsdk.data.model.Action

interface ActionHandler {
    fun handle(action: Action)
}
