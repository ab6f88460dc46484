/*
 * Builds the outlined background shared by bordered form elements: implementers of the marker
 * interface call the nested helper, which returns a new rectangle drawable on each call.
 */
package fieldview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.usabilla.sdk.ubform.sdk.form.model.UbInternalTheme
import res.Dimens

internal interface BorderStyled {
    object BorderStyleHelper {
        fun createBorderDrawable(style: BorderStyled, theme: UbInternalTheme, context: Context): Drawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setStroke(context.resources.getDimensionPixelSize(Dimens.ub_element_border_stroke), theme.colors.hint)
                cornerRadius = context.resources.getDimensionPixelSize(Dimens.ub_element_border_radius).toFloat()
                // With a transparent fill, only the hint-colored stroke shows, and its corners are
                // rounded by the dimension resource.
                setColor(Color.TRANSPARENT)
            }
        }
    }
}
