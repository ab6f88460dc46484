package nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.math.abs

internal open class FloatRangePreviewProvider(start: Float, end: Float, step: Float) : PreviewParameterProvider<Float> {

    /**
     * Start is always emitted, even when it already exceeds end.
     */
    override val values: Sequence<Float> = createValues(start, end, step)

    @Suppress("SameParameterValue")
    private fun createValues(start: Float, end: Float, step: Float): Sequence<Float> =
        generateSequence(start) { previous ->
            val next = previous + step
            // The tolerance scales with the larger magnitude of end and step. With end 1.0 and step 0.1,
            // an accumulated 1.0000001 stays under 1.001 and is kept.
            if (next > end + maxOf(abs(end), abs(step)) * (EPSILON - 1f)) {
                null
            } else {
                next
            }
        }

    private companion object {

        /**
         * Tolerance on the end value, so that floating point precision errors
         * don't drop the end value from the sequence.
         */
        const val EPSILON = 1.001f
    }
}
