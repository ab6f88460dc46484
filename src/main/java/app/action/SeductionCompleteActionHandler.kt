/*
 * Reacts only to login and register actions by calling the supplied completion callback. Every
 * other action type is ignored.
 */
package app.action

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType

class SeductionCompleteActionHandler(private val completeSeductionScreen: () -> Unit) : ActionHandler {
    override fun handle(action: Action) {
        when (action.type) {
            ActionType.login, ActionType.register -> completeSeductionScreen()
            else -> {}
        }
    }
}
