package banner.viewmodel

import android.content.ActivityNotFoundException
import android.text.SpannableString
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow as ComposeShadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import app.leadform.FontHelper
import app.leadform.toAnnotatedString
import kotlin.math.max
import banner.common.logError

/**
 * ViewModel for a Label.  It should build itself out of a given label.  Optionally it can take an alignment.
 * @param nativeAdModel The label model of the label
 * @param text The text that needs to be shown on the screen
 * @param alignment The alignment that should be used when formatting the [text] (optional)
 * @param fontHelper Builds a FontFamily out of CSS font-family properties
 */
data class TextViewModel(
    val nativeAdModel: NativeAdModel.AbstractLabel,
    private val text: String,
    val alignment: TextAlign = TextAlign.Start,
    private val fontHelper: FontHelper = FontHelper,
): NativeAdViewModel() {

    /**
     * Builds an [AnnotatedString] from [html] using the [labelColor] to format the html properly. It will use
     * the formatting that is supported by [toAnnotatedString]
     */
    private fun buildRichText(html: String, labelColor: Color): AnnotatedString {
        // Compact mode separates block elements with a single newline instead of a blank line,
        // which keeps paragraphs tight inside a fixed-size label.
        val spannedText: Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Converts the Spanned into the SpannableString type that toAnnotatedString is called on.
        val spannableText = SpannableString.valueOf(spannedText)
        return spannableText.toAnnotatedString(labelColor)
    }

    /**
     * Override of the [NativeAdViewModel.ComposedView], it will build the needed text for this label. Furthermore, it will make
     * sure that overflowing text is shrunk down to the minimum font size of the label.
     */
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Text stays invisible until its font size is settled, so the shrinking steps in between
        // are never shown.
        var shouldDraw by remember {
            mutableStateOf(false)
        }
        val labelColor = nativeAdModel.textColor.buildColor()
        val shadowColor = nativeAdModel.shadow?.color?.buildColor() ?: Color.Unspecified

        val fontWeight = nativeAdModel.fontWeight ?: FontWeight.Normal.weight
        val fontFamily = nativeAdModel.fontFamily?.run {
            fontHelper.buildFontFamily(
                context = LocalContext.current,
                font = this
            )
        }
        // The radius is cut to whole dp, then turned into pixels, because
        // RoundedCornerShape(Float) takes pixels. Example: 4.7 becomes 4dp, which is 8px at
        // density 2.
        val cornerRadiusPx = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // Remembered without keys, so the shrunk font size survives recompositions. Later changes
        // to the model values do not rebuild this style.
        var textStyle by remember {
            mutableStateOf(
                TextStyle(
                    color = labelColor,
                    fontSize = nativeAdModel.fontSize.sp,
                    fontWeight = FontWeight(fontWeight),
                    fontFamily = fontFamily,
                    lineHeight = nativeAdModel.lineHeight?.em ?: TextUnit.Unspecified,
                    shadow = nativeAdModel.shadow?.let { shadow ->
                        ComposeShadow(
                            color = shadowColor,
                            offset = shadow.offset?.let { Offset(it.x, it.y) } ?: Offset.Zero,
                            blurRadius = shadow.radius,
                        )
                    },
                    textAlign = alignment
                )
            )
        }
        val textLayoutResult = remember {
            mutableStateOf<TextLayoutResult?>(null)
        }

        // Used when the label has no minimum font size: the first layout is drawn as it is.
        val defaultOnShouldDraw = { layout: TextLayoutResult ->
            shouldDraw = true
            textLayoutResult.value = layout
        }
        // Check if this label has a minimum font size. If so the text is shrunk while it overflows
        val shrinkEnabledOnTextLayout = nativeAdModel.minFontSize?.let { minFontSize ->
            { layout: TextLayoutResult ->
                if (shouldDraw) {
                    // Once drawn, later layouts never shrink the text again, even if they
                    // overflow.
                    Unit
                }
                else if (layout.didOverflowHeight && textStyle.fontSize.value > minFontSize) {
                    // Changing textStyle causes a new layout and another call here, so this
                    // repeats until the text fits or reaches the minimum. Example with size 16 and
                    // minimum 12: 15.2, 14.44, 13.72, 13.03, 12.38, then 12.
                    textStyle = textStyle.copy(
                        // Reduce by 5%, but never below the minimum font size.
                        fontSize = max(minFontSize, textStyle.fontSize.value * 0.95f).sp,
                    )
                } else {
                    // Reached when the text fits, or when it is already at the minimum size. In
                    // that case the overflow is clipped.
                    shouldDraw = true
                }
                // The layout is stored on every pass, so taps always map against the latest
                // layout.
                textLayoutResult.value = layout
            }
        }
        val onTextLayout = shrinkEnabledOnTextLayout ?: defaultOnShouldDraw
        // Only rich labels parse HTML. Plain labels show the text literally, markup included.
        val labelText = if (nativeAdModel is NativeAdModel.RichLabel) {
            buildRichText(text, labelColor)
        } else {
            buildAnnotatedString {
                append(text)
            }
        }

        val uriHandler = LocalUriHandler.current
        val isRichLabel = nativeAdModel is NativeAdModel.RichLabel
        // Only annotations tagged "URL" that cover the tapped character count. The first one wins.
        val onUrlClick = { offset: Int ->
            labelText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                try {
                    uriHandler.openUri(it.item)
                } catch (e: ActivityNotFoundException) {
                    logError("Couldn't open given url: ${it.item}")
                } catch (e: IllegalArgumentException) {
                    logError("Couldn't open given url: ${it.item}")
                }
            }
        }
        // Only rich labels can contain links that react on a tap
        val pressIndicator = Modifier.pointerInput(onUrlClick) {
            // The key is a new lambda on every composition, so the detector restarts with the
            // current labelText.
            detectTapGestures(
                onTap = { tapPosition ->
                    textLayoutResult.value?.let { layoutResult ->
                        val offset = layoutResult.getOffsetForPosition(tapPosition)
                        onUrlClick(offset)
                    }
                },
            )
        }

        // Order matters here. The margin padding sits outside the border, clip comes before
        // background so the fill follows the corners, and the inner padding sits inside.
        Text(
            text = labelText,
            modifier = modifier
                .then(nativeAdModel.height?.let { Modifier.height(it.dp) } ?: Modifier)
                .padding(
                    start = nativeAdModel.margin.left.dp,
                    top = nativeAdModel.margin.top.dp,
                    end = nativeAdModel.margin.right.dp,
                    bottom = nativeAdModel.margin.bottom.dp,
                )
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = nativeAdModel.borderColor.buildColor(),
                    shape = RoundedCornerShape(cornerRadiusPx),
                )
                .clip(RoundedCornerShape(cornerRadiusPx))
                .background(nativeAdModel.backgroundColor.buildColor())
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .then(isRichLabel.takeIf { it }?.let { pressIndicator } ?: Modifier)
                .drawWithContent {
                    // Layout still takes its space while the drawing is skipped.
                    if (shouldDraw) drawContent()
                },
            style = textStyle,
            onTextLayout = onTextLayout,
            maxLines = nativeAdModel.maxLines,
            overflow = TextOverflow.Clip,
        )
    }
}
