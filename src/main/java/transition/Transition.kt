package transition

import imageresult.ImageResult

/** An interface that handles the transition between the previous [Drawable] and a new [Drawable]. */
interface Transition {
    /**
     * Builds a transition for one target and one result.
     */
    interface Factory {

        fun create(target: Target, result: ImageResult): Transition

        companion object {
            @JvmField
            val immediateFactory: Factory = ImmediateTransition.ImmediateTransitionFactory()
        }
    }

    /** Execute the transition from [Drawable] to another [Drawable]. */
    fun execute()
}
