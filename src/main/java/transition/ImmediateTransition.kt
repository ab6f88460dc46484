/*
 * Applies a loaded image with no animation, passing the result's drawable straight to the target's
 * success or error callback.
 */
package transition

import imageresult.ErrorResult
import imageresult.ImageResult
import imageresult.SuccessResult

/** A [Transition] that immediately sets the target's [ImageResult.drawable]. */
class ImmediateTransition(
    private val target: Target,
    private val result: ImageResult,
) : Transition {

    override fun execute() {
        when (result) {
            is SuccessResult -> target.onResult(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class ImmediateTransitionFactory : Transition.Factory {
        override fun create(target: Target, result: ImageResult): Transition = ImmediateTransition(target, result)

        /**
         * All instances are equal, and hashCode uses the class, so equal factories hash alike.
         */
        override fun equals(other: Any?) = other is ImmediateTransitionFactory

        override fun hashCode() = javaClass.hashCode()
    }
}
