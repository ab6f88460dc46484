/*
 * Paints spanned text with a shader built from a brush at a fixed alpha, where color holds the
 * size the shader is built for.
 */
package spans

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush
import text.setTextPaintAlpha

class ShaderSpan(
    val shaderBrush: ShaderBrush,
    private val alpha: Float,
) : CharacterStyle(), UpdateAppearance {
    private val colorState = mutableStateOf(Size.Unspecified)
    /**
     * This is recomputed only when color changes; an unspecified or empty size yields null, which
     * clears the paint's shader.
     */
    private val shaderState = derivedStateOf<Shader?> {
        if (color == Size.Unspecified || color.isEmpty()) null
        else shaderBrush.createShader(color)
    }

    var color : Size
        get() = colorState.value
        set(value) { colorState.value = value }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setTextPaintAlpha(alpha)
        textPaint.shader = shaderState.value
    }
}
