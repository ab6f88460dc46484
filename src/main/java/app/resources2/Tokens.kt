/*
 * Component values kept in Kotlin objects: names of fonts, weights, text cases and decorations are
 * strings read elsewhere, sizes are Compose Dp and sp, and line heights are bare Float factors.
 * Most members are plain properties, but PaddingDimens and DisclaimerDimens expose functions, and
 * the DisclaimerDimens functions are composable, so they can be read only during composition.
 */
package app.resources2

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Design tokens of the article and teaser components: fonts by name (see core.ui.util.fontFamily),
// weights by name, text cases, sizes and spacings.

object ButtonTokens {
    const val textCase = "none"
    const val fontFamily = "Flama Semicondensed"
    const val fontWeight = "Medium"
    /**
     * Dp and sp are value classes, not primitives or strings, so these can't be const like the
     * strings above.
     */
    val borderWidth = 1.dp
    val itemSpacing = 8.dp
    val cornerRadius = 4.dp
}

object LabelDefaults {
    const val textCase = "uppercase"
    const val lineHeightScale = 1.2f
    const val primaryFontFamily = "Flama Semicondensed"
    const val primaryFontWeight = "Medium"
    /**
     * The evtavio pair holds the same values as the primary pair but stays separate, so either can
     * change alone.
     */
    const val evtavioFontFamily = "Flama Semicondensed"
    const val evtavioFontWeight = "Medium"
    /**
     * Each label size goes with its own padding: small is 11.sp text in 4.dp by 1.dp, large is
     * 13.sp text in 6.dp by 2.dp.
     */
    val smallTextSize = 11.sp
    val largeTextSize = 13.sp
    val smallHorizontalPadding = 4.dp
    val smallVerticalPadding = 1.dp
    val largeHorizontalPadding = 6.dp
    val largeVerticalPadding = 2.dp
}

object CounterTokens {
    const val textFontFamily = "Flama Semicondensed"
    const val textFontWeight = "Medium"
    const val textLineHeight = 1.2f
    val textSize = 12.sp
    val iconTextSpacing = 4.dp
    val horizontalPadding = 6.dp
    val verticalPadding = 2.dp
}

object VideoIndicatorTokens {
    /**
     * Each animation size exceeds its indicator size: 32.dp against 24.dp, and 52.dp against
     * 40.dp.
     */
    val smallIndicatorSize = 24.dp
    val smallAnimationSize = 32.dp
    val smallIconSpacingStart = 2.dp
    val largeIndicatorSize = 40.dp
    val largeAnimationSize = 52.dp
    val largeIconSpacingStart = 3.dp
}

object PaddingDimens {
    /**
     * Bare Float values without a unit; the caller decides what 8 and 4 measure.
     */
    fun comfortable(): Float = 8f
    fun compact(): Float = 4f
}

object DividerTokens {
    val thickness = 1.dp
}

object DisclaimerDimens {
    /**
     * Composable only by annotation: each returns a constant, yet can't be called outside
     * composition.
     */
    @Composable
    fun horizontalPadding(): Dp = 16.dp

    @Composable
    fun verticalPadding(): Dp = 12.dp
}

object Sizes {
    /**
     * Both logo sizes share this one border width.
     */
    val logoBorderWidth = 1.dp
    val logoSmall = 24.dp
    val logoLarge = 40.dp
}

object ArticleHeaderResources {
    const val evtavioTitleFontFamily = "Flama Semicondensed"
    const val evtavioTitleFontWeight = "Bold"
    const val uamTitleFontFamily = "Flama Semicondensed"
    const val uamTitleFontWeight = "Bold"
}

object ArticleDisclaimerResources {
    const val fontFamily = "Roboto"
    const val fontWeight = "Regular"
    const val lineHeightMultiplier = 1.5f
    const val linkTextDecoration = "underline"
    val fontSize = 14.sp
}

object Dimens {
    const val articleNoteHeaderSourceTitleFontFamily = "Flama Semicondensed"
    const val articleNoteHeaderSourceIntroFontFamily = "Flama Semicondensed"
    const val articleNoteHeaderSourceIntroFontWeight = "Regular"
    const val articleNoteHeaderLinkTitleFontFamily = "Flama Semicondensed"
    const val articleNoteHeaderLinkTitleFontWeight = "Medium"
    const val articleNotePopupDescriptionFontFamily = "Roboto"
    const val articleNotePopupDescriptionFontWeight = "Regular"
    const val articleNoteHeaderSourceTitleLineHeight = 1.2f
    const val articleNoteHeaderSourceIntroLineHeight = 1.2f
    const val articleNoteHeaderLinkTitleLineHeight = 1.2f
    const val articleNotePopupDescriptionLineHeight = 1.4f
    val articleNoteHeaderSourceTitleFontSize = 14.sp
    val articleNoteHeaderSourceIntroFontSize = 12.sp
    val articleNoteHeaderLinkTitleFontSize = 12.sp
    val articleNotePopupDescriptionFontSize = 14.sp
    val articleNotePaddingHorizontal = 16.dp
    val articleNotePaddingVertical = 8.dp
    val articleNotePaddingPopupYHorizontal = 16.dp
    val articleNotePaddingPopupYVertical = 12.dp
    val articleNotePaddingPopupXPressed = 8.dp
    val articleNoteItemSpacing = 8.dp
    val articleNoteTextSpacing = 4.dp
}
