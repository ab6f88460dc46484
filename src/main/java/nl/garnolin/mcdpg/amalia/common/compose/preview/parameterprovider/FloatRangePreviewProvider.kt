package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.math.abs

open class FloatRangePreviewProvider(from: Float, to: Float, step: Float) :
    PreviewParameterProvider<Float> {

    override val values: Sequence<Float> = createValues(from, to, step)

    private fun createValues(from: Float, to: Float, step: Float): Sequence<Float> {
        // Slightly raised upper bound so float rounding does not drop the last value, scaled by the
        // larger magnitude of to and step so that a zero or negative to is raised too
        val toFuzzy = to + maxOf(abs(to), abs(step)) * (EPSILON - 1f)
        // With from 0, to 1 and step 0.25, the sequence is 0, 0.25, 0.5, 0.75, 1, with a cutoff of
        // 1.001. The first value is from even when it is above to.
        return generateSequence(from) { current ->
            (current + step).takeUnless { it > toFuzzy }
        }
    }

    private companion object {
        const val EPSILON = 1.001f
    }
}
