/*
 * Maps each button style to the color resources for its background, optional border, icon and
 * text, and turns them into Compose colors at draw time. A caller picks a variant and asks one of
 * its ColorState fields for a color, passing a ButtonState and an inverted flag. ColorState picks
 * the default or the disabled ColorPair. That ColorPair then picks the normal or the inverse
 * resource id and loads it with colorResource. Nothing is resolved until composition, so every
 * lookup must run inside a composable. The variants and pairs hold no mutable state.
 */
package app.article

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.resources2.Colors

@Stable
sealed class ButtonVariant(
    val backgroundColor: ColorState,
    val borderColor: ColorState?,
    val iconColor: ColorState,
    val textColor: ColorState,
) {

    /**
     * Filled primary style with no border. Each of its color states pairs a Primary default
     * resource and a Primary disabled resource, and each of those has an inverse counterpart.
     */
    data object Primary : ButtonVariant(
        backgroundColor = ColorState(
            default = ColorPair(
                color = Colors.buttonColorBackgroundPrimaryDefault,
                invertedColor = Colors.buttonColorBackgroundInversePrimaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonColorBackgroundPrimaryDisabled,
                invertedColor = Colors.buttonColorBackgroundInversePrimaryDisabled,
            ),
        ),
        borderColor = null,
        iconColor = ColorState(
            default = ColorPair(
                color = Colors.buttonIconColorPrimaryDefault,
                invertedColor = Colors.buttonIconColorInversePrimaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonIconColorPrimaryDisabled,
                invertedColor = Colors.buttonIconColorInversePrimaryDisabled,
            ),
        ),
        textColor = ColorState(
            default = ColorPair(
                color = Colors.buttonTitleTextColorPrimaryDefault,
                invertedColor = Colors.buttonTitleTextColorInversePrimaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonTitleTextColorPrimaryDisabled,
                invertedColor = Colors.buttonTitleTextColorInversePrimaryDisabled,
            ),
        ),
    )

    /**
     * Facebook style, which sets borderColor to null like Primary, so only its background, icon
     * and text change between states.
     */
    data object Facebook : ButtonVariant(
        backgroundColor = ColorState(
            default = ColorPair(
                color = Colors.buttonColorBackgroundFacebookDefault,
                invertedColor = Colors.buttonColorBackgroundInverseFacebookDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonColorBackgroundFacebookDisabled,
                invertedColor = Colors.buttonColorBackgroundInverseFacebookDisabled,
            ),
        ),
        borderColor = null,
        iconColor = ColorState(
            default = ColorPair(
                color = Colors.buttonIconColorFacebookDefault,
                invertedColor = Colors.buttonIconColorInverseFacebookDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonIconColorFacebookDisabled,
                invertedColor = Colors.buttonIconColorInverseFacebookDisabled,
            ),
        ),
        textColor = ColorState(
            default = ColorPair(
                color = Colors.buttonTitleTextColorFacebookDefault,
                invertedColor = Colors.buttonTitleTextColorInverseFacebookDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonTitleTextColorFacebookDisabled,
                invertedColor = Colors.buttonTitleTextColorInverseFacebookDisabled,
            ),
        ),
    )

    /**
     * WhatsApp style, shaped like Facebook: it has no border, and each color state draws on the
     * WhatsApp default and disabled resources.
     */
    data object WhatsApp : ButtonVariant(
        backgroundColor = ColorState(
            default = ColorPair(
                color = Colors.buttonColorBackgroundWhatsAppDefault,
                invertedColor = Colors.buttonColorBackgroundInverseWhatsAppDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonColorBackgroundWhatsAppDisabled,
                invertedColor = Colors.buttonColorBackgroundInverseWhatsAppDisabled,
            ),
        ),
        borderColor = null,
        iconColor = ColorState(
            default = ColorPair(
                color = Colors.buttonIconColorWhatsAppDefault,
                invertedColor = Colors.buttonIconColorInverseWhatsAppDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonIconColorWhatsAppDisabled,
                invertedColor = Colors.buttonIconColorInverseWhatsAppDisabled,
            ),
        ),
        textColor = ColorState(
            default = ColorPair(
                color = Colors.buttonTitleTextColorWhatsAppDefault,
                invertedColor = Colors.buttonTitleTextColorInverseWhatsAppDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonTitleTextColorWhatsAppDisabled,
                invertedColor = Colors.buttonTitleTextColorInverseWhatsAppDisabled,
            ),
        ),
    )

    /**
     * X style, again without a border. As a data object it prints as X and compares equal only to
     * itself.
     */
    data object X : ButtonVariant(
        backgroundColor = ColorState(
            default = ColorPair(
                color = Colors.buttonColorBackgroundXDefault,
                invertedColor = Colors.buttonColorBackgroundInverseXDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonColorBackgroundXDisabled,
                invertedColor = Colors.buttonColorBackgroundInverseXDisabled,
            ),
        ),
        borderColor = null,
        iconColor = ColorState(
            default = ColorPair(
                color = Colors.buttonIconColorXDefault,
                invertedColor = Colors.buttonIconColorInverseXDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonIconColorXDisabled,
                invertedColor = Colors.buttonIconColorInverseXDisabled,
            ),
        ),
        textColor = ColorState(
            default = ColorPair(
                color = Colors.buttonTitleTextColorXDefault,
                invertedColor = Colors.buttonTitleTextColorInverseXDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonTitleTextColorXDisabled,
                invertedColor = Colors.buttonTitleTextColorInverseXDisabled,
            ),
        ),
    )

    /**
     * Secondary is the only variant here with a non-null borderColor, so it is the only case where
     * a caller draws a border. For example, a disabled Secondary on an inverted surface asks
     * borderColor for ButtonState.Disabled with inverted set to true. That picks the disabled pair
     * and then loads buttonBorderColorInverseSecondaryDisabled.
     */
    data object Secondary : ButtonVariant(
        backgroundColor = ColorState(
            default = ColorPair(
                color = Colors.buttonColorBackgroundSecondaryDefault,
                invertedColor = Colors.buttonColorBackgroundInverseSecondaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonColorBackgroundSecondaryDisabled,
                invertedColor = Colors.buttonColorBackgroundInverseSecondaryDisabled,
            ),
        ),
        borderColor = ColorState(
            default = ColorPair(
                color = Colors.buttonBorderColorSecondaryDefault,
                invertedColor = Colors.buttonBorderColorInverseSecondaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonBorderColorSecondaryDisabled,
                invertedColor = Colors.buttonBorderColorInverseSecondaryDisabled,
            ),
        ),
        iconColor = ColorState(
            default = ColorPair(
                color = Colors.buttonIconColorSecondaryDefault,
                invertedColor = Colors.buttonIconColorInverseSecondaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonIconColorSecondaryDisabled,
                invertedColor = Colors.buttonIconColorInverseSecondaryDisabled,
            ),
        ),
        textColor = ColorState(
            default = ColorPair(
                color = Colors.buttonTitleTextColorSecondaryDefault,
                invertedColor = Colors.buttonTitleTextColorInverseSecondaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonTitleTextColorSecondaryDisabled,
                invertedColor = Colors.buttonTitleTextColorInverseSecondaryDisabled,
            ),
        ),
    )

    /**
     * Tertiary style without a border. Any variant added after it must supply all four constructor
     * values and pass null for borderColor if it has no outline.
     */
    data object Tertiary : ButtonVariant(
        backgroundColor = ColorState(
            default = ColorPair(
                color = Colors.buttonColorBackgroundTertiaryDefault,
                invertedColor = Colors.buttonColorBackgroundInverseTertiaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonColorBackgroundTertiaryDisabled,
                invertedColor = Colors.buttonColorBackgroundInverseTertiaryDisabled,
            ),
        ),
        borderColor = null,
        iconColor = ColorState(
            default = ColorPair(
                color = Colors.buttonIconColorTertiaryDefault,
                invertedColor = Colors.buttonIconColorInverseTertiaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonIconColorTertiaryDisabled,
                invertedColor = Colors.buttonIconColorInverseTertiaryDisabled,
            ),
        ),
        textColor = ColorState(
            default = ColorPair(
                color = Colors.buttonTitleTextColorTertiaryDefault,
                invertedColor = Colors.buttonTitleTextColorInverseTertiaryDefault,
            ),
            disabled = ColorPair(
                color = Colors.buttonTitleTextColorTertiaryDisabled,
                invertedColor = Colors.buttonTitleTextColorInverseTertiaryDisabled,
            ),
        ),
    )

    /**
     * Holds one color pair per button state. Both pairs are private, so getColor is the only way
     * to read them, and callers cannot skip the state selection.
     */
    @Stable
    class ColorState(
        private val default: ColorPair,
        private val disabled: ColorPair,
    ) {
        // This is composable because the chosen pair loads its resource with colorResource, which
        // reads the resources of the current composition.
        @Composable
        fun getColor(state: ButtonState, inverted: Boolean): Color {
            // This when is a returned expression, so it must cover every ButtonState value to
            // compile. Adding a state therefore means adding a branch here and a matching
            // ColorPair in every variant.
            return when (state) {
                ButtonState.Default -> default.getColor(inverted)
                ButtonState.Disabled -> disabled.getColor(inverted)
            }
        }
    }

    @Stable
    class ColorPair(
        @ColorRes private val color: Int,
        @ColorRes private val invertedColor: Int
    ) {
        @Composable
        fun getColor(inverted: Boolean): Color {
            // Only the selected id is loaded: inverted set to true reads invertedColor, and false
            // reads color. colorResource resolves the id against the resources of the current
            // composition on each call.
            return colorResource(id = if (inverted) invertedColor else color)
        }
    }
}
