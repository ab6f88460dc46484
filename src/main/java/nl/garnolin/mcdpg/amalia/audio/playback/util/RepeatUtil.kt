package nl.garnolin.mcdpg.amalia.audio.playback.util

import kotlin.math.abs

/**
 * Executes [negativeAction] or [positiveAction] the given number of times based on the given number the should be:
 *
 * - 0: Don't execute either action.
 * - > 0: Execute the [positiveAction] x number of times
 * - < 0: Execute the [negativeAction] x number of times
 *
 * @param times The amount of times the given action should be executed. Can be a negative int.
 * @param negativeAction The action to be executed when the amount of times is negative. It is executed the absolute
 * value of the amount of times.
 * @param positiveAction The action to be executed when the amount of times is > 0.
 */
internal fun repeatEither(times: Int, negativeAction: () -> Unit, positiveAction: () -> Unit) {
    // Zero takes the else branch, where repeat(0) runs positiveAction no times.
    if (times < 0) {
        // For example, times = -3 gives abs 3, so negativeAction runs three times.
        repeat(abs(times.toInt())) {
            negativeAction()
        }
    } else {
        repeat(times.toInt()) {
            positiveAction()
        }
    }
}
