/*
 * Applies a Compose DrawStyle to the TextPaint of spanned text, switching it between fill and
 * outline drawing. The two private converters map Compose cap and join values onto Paint ones, and
 * updateDrawState uses them when the style is a Stroke.
 */
package spans

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(private val drawStyle: DrawStyle) : CharacterStyle(), UpdateAppearance {
// Note: `PathEffect` is not supported.


    private fun StrokeCap.toCap(): Paint.Cap {
        // Any cap not listed falls back to BUTT, as any unlisted join falls back to MITER below.
        return when (this) {
            StrokeCap.Butt -> Paint.Cap.BUTT
            StrokeCap.Round -> Paint.Cap.ROUND
            StrokeCap.Square -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }

    }

    private fun StrokeJoin.toJoin(): Paint.Join {
        return when (this) {
            StrokeJoin.Miter -> Paint.Join.MITER
            StrokeJoin.Round -> Paint.Join.ROUND
            StrokeJoin.Bevel -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }

    }

    /**
     * A null paint is ignored; Fill changes only the paint style and leaves any stroke fields
     * already on the paint as they were.
     */
    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.apply {
            when (val it = drawStyle) {
                Fill -> {
                    style = Paint.Style.FILL

                }

                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = it.width
                    strokeMiter = it.miter
                    strokeJoin = it.join.toJoin()
                    strokeCap = it.cap.toCap()
                    pathEffect = null
                }
            }
        }
    }
}
