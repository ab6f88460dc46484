/*
 * Multiplies a color's alpha by a fraction, keeping its red, green and blue channels.
 */
package app.extensions

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

@ColorInt
fun @receiver:ColorInt Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) : Int {
    // Example: alpha 200 times 0.5 rounds to 100.
    val alphaColor = Math.round(Color.alpha(this) * alpha)
    return Color.argb(alphaColor, Color.red(this), Color.green(this), Color.blue(this))
}
