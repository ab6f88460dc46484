/*
 * Draws a flat Material button whose colours, border, padding and content come from a variant, a
 * label kind and a state. The variant's colour holders resolve each colour from the state and the
 * selection flag. The label supplies the padding and the text size. A text label shows optional
 * text with an icon placed before or after it. An icon label shows only the icon.
 */
package app.article

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.article.ButtonLabel.IconLabel
import app.article.ButtonLabel.TextLabel
import app.resources2.ButtonTokens
import core.ui.util.applyTextCase
import core.ui.util.fontFamily
import core.ui.util.fontWeight

@Composable
fun Button(
    modifier           : Modifier = Modifier,
    text               : String? = null,
    variant            : ButtonVariant,
    label              : ButtonLabel = TextLabel.TextLabelDefault,
    state              : ButtonState = ButtonState.Default,
    isSelected         : Boolean = false,
    fullWidth          : Boolean = false,
    iconEnd            : Boolean = false,
    icon               : IconType? = null,
    onClick            : () -> Unit,
) {
	// Only Disabled turns clicks off; every other state keeps the button enabled.
	val isEnabled = (state!=ButtonState.Disabled)

	// Resting and pressed elevation are both zero, so the button stays flat and gains no shadow
	// when pressed.
	val elevation = ButtonDefaults.elevation(
		defaultElevation = 0.dp,
		pressedElevation = 0.dp
	)

	val containerColor = variant.backgroundColor.getColor(state,isSelected)

	// Disabled buttons keep the regular background colour
	val colors = ButtonDefaults.buttonColors(
		backgroundColor=variant.backgroundColor.getColor(state,isSelected),
		disabledBackgroundColor=containerColor
	)

	val contentPadding = label.contentPadding
	val shape = RoundedCornerShape(ButtonTokens.cornerRadius)
	// A variant with a null borderColor gets no stroke, so the button draws without an outline;
	// otherwise the outline colour follows state and selection, like the background.
	val border = variant.borderColor?.let {
		BorderStroke(
			ButtonTokens.borderWidth,
			it.getColor(state,isSelected)
		)
	}

	Button(
		onClick = { onClick() },
		modifier = when (fullWidth) {
			true -> modifier.fillMaxWidth()
			// Without fullWidth the minimum size drops to 4 dp, so the padding and content set the
			// size instead of Material's larger default minimum.
			false -> modifier.defaultMinSize(
				minWidth  = 4.dp,
				minHeight = 4.dp
			)
		},
		enabled        = isEnabled,
		elevation      = elevation,
		contentPadding = contentPadding,
		border         = border,
		colors         = colors,
		shape          = shape
	) {

		// Icon and text are spaced by ButtonTokens.itemSpacing and centred vertically so they line
		// up.
		Row(
			horizontalArrangement = Arrangement.spacedBy(ButtonTokens.itemSpacing),
			verticalAlignment     = Alignment.CenterVertically
		) {
			when (label) {
				is TextLabel -> {
					if(icon != null) {
						// The icon goes before the text unless iconEnd is set; with iconEnd = true
						// the text is drawn first and the icon after it.
						if(!iconEnd)
							ButtonIcon(icon, variant, state, isSelected)
					}
					// A null text leaves only the icon, if there is one, inside a text label.
					if (text!=null) {
						// The text's case is changed according to ButtonTokens.textCase before
						// display.
						val txt = text.applyTextCase(ButtonTokens.textCase)
						val txtColor = variant.textColor.getColor(state,isSelected)
						val txtFont  = fontFamily(ButtonTokens.fontFamily)
						val txtSize  = label.textSize
						val txtWeigth= fontWeight(ButtonTokens.fontWeight)
						val textLH   = label.lineHeight

						Text(
							text  = txt,
							style = TextStyle(
								color       = txtColor,
								fontSize    = txtSize,
								fontWeight  = txtWeigth,
								fontFamily  = txtFont,
								lineHeight  = textLH
							)
						)
					}
					if(icon != null) {
						if(iconEnd)
							ButtonIcon(icon, variant, state, isSelected)
					}
				}
				is IconLabel -> {
					// An icon label ignores text entirely, so a null icon leaves the button with
					// no content.
					if(icon != null)
						ButtonIcon(icon, variant, state, isSelected)
				}
			}
		}
	}
}

/**
 * Draws the icon at the large icon size, coloured by the variant's icon colour for the given state
 * and selection; both label kinds use it.
 */
@Composable
private fun ButtonIcon (
	icon       : IconType,
	variant    : ButtonVariant,
	state      : ButtonState,
	isSelected : Boolean,
) {
	Icon(
		icon = icon,
		iconSize = IconSize.LargeIconSize,
		iconColor = variant.iconColor.getColor(state, isSelected)
	)
}
