package transition

import drawables.CrossFadeDrawable
import imageresult.ErrorResult
import imageresult.ImageResult
import imageresult.SuccessResult
import imagesource.DataSource

/**
 * A [Transition] that crossfades to the [ImageResult.drawable].
 *
 * @param target The [Target] being transitioned.
 * @param result The new [ImageResult].
 * @param durationMillis The duration of the transition animation in milliseconds.
 * @param preferExactIntrinsicSize Passed on to the [CrossFadeDrawable].
 */
class CrossFadeTransition(
    private val target: Target,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean,
) : Transition {

    init {
        // A zero or negative duration fails here, at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    /**
     * Fades from the target's current drawable. The start fades out unless a success result had
     * its placeholder cached. Result types other than success or error render nothing.
     */
    override fun execute() {
        // Create the transition drawable.
        val drawable = CrossFadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize,
        )

        // Instruct the target to render the drawable.
        when (result) {
            is SuccessResult -> target.onResult(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    /**
     * Defaults to a 100 ms fade without exact intrinsic size.
     */
    class CrossFadeTransitionFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false,
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: Target, result: ImageResult): Transition {
            // Errors and other non-success results are set immediately, without fading.
            if (result !is SuccessResult) {
                return Transition.Factory.immediateFactory.create(target, result)
            }

            // Skip cross-fading if the source was from memory.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.immediateFactory.create(target, result)
            }

            return CrossFadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        /**
         * Compares by value, so factories with the same duration and flag are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossFadeTransitionFactory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // Matches equals. For example, 100 and false give 31 * 100 + 1237 = 4337.
            var result = durationMillis
            result = 31 * result + preferExactIntrinsicSize.hashCode()
            return result
        }
    }
}
