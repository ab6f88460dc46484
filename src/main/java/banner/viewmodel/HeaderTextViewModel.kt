/*
 * Renders a header label centred between two one-dp separator lines that share the remaining width
 * of a full-width row equally. Text colour, font size, optional font, separator colour, padding,
 * border width and colour, and corner radius all come from the HeaderText model, while the
 * displayed string is passed in separately. The caller's modifier is applied only to the text,
 * ahead of its padding, border and clip, so it does not affect the row or the separators.
 */
package banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.leadform.FontHelper
import be.pellatix.advertising.banner.privivan.model.NativeAdModel

/**
 * ViewModel for a native ad.
 *
 * @property nativeAdModel The model for the native ad.
 * @property text The header text for the ad.
 * @property fontHelper A helper class for fonts.
 */
data class HeaderTextViewModel(
    val nativeAdModel: NativeAdModel.HeaderText,
    private val text: String,
    private val fontHelper: FontHelper = FontHelper,
) : NativeAdViewModel() {

    /**
     * Composes the view for the header text of a native ad.
     *
     * @param modifier The modifier for the composable.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Extract necessary values from the native ad model
        val textColor = buildColor(nativeAdModel.textAttributes.color)
        // One colour feeds both the leading and the trailing separator, so the two lines always
        // match.
        val separatorColor = buildColor(nativeAdModel.separatorColor)
        // Despite its name, this value is used only as the corner radius of the text's border and
        // clip shape, which RoundedCornerShape takes in pixels when given a Float.
        val padding = LocalDensity.current.run {
            // The radius is truncated to whole dp before conversion; for example, a cornerRadius
            // of 8.6 becomes 8 dp, which is 16 px at a density of 2.0.
            nativeAdModel.cornerRadius.toInt().dp.toPx()
        }

        // Read font
        val fontFamily = nativeAdModel.textAttributes.font?.let { font ->
            fontHelper.buildFontFamily(LocalContext.current, font)
        }

        // Remember the text style
        val textStyle by remember {
            // Having no keys, the remembered style is built once on first composition, so later
            // changes to the colour, font size or font family do not reach it while this
            // composable stays in composition; a null font family falls back to the default.
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.textAttributes.fontSize.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }

        // Compose the layout
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Leading separator line
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(end = 10.dp)
                    .background(separatorColor)
            )

            // Header text
            Text(
                text = text,
                modifier = modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp
                    )
                    .border(
                        width = nativeAdModel.borderWidth.dp,
                        color = buildColor(nativeAdModel.borderColor),
                        shape = RoundedCornerShape(padding)
                    )
                    .clip(RoundedCornerShape(padding)),
                overflow = TextOverflow.Ellipsis,
                style = textStyle
            )

            // Trailing separator line
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .weight(1f)
                    .padding(start = 10.dp)
                    .background(separatorColor)
            )
        }
    }
}
