package feedback

import androidx.fragment.app.Fragment

/**
 * What loading a feedback form gives: the form's screen, the reason it couldn't load, or an action
 * of the form once shown (the user closing it).
 */
sealed class FeedbackResult {
    class Form(val fragment: Fragment) : FeedbackResult()
    class Error(val error: Throwable) : FeedbackResult()
    class Action(val action: ActionType) : FeedbackResult()

    enum class ActionType { CLOSE_FORM }
}
