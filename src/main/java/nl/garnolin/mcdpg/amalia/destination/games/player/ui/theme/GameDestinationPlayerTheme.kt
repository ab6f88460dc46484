package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.TextStyle

/**
 * Represents the theme for the game destination player.
 *
 * @param colors The [Colors] containing color values.
 * @param icons The [Icons] containing icon resources.
 * @param dimens The [Dimens] containing dimension values.
 * @param bottomSheet The [BottomSheet] styling.
 */
data class GameDestinationPlayerTheme(
    val colors: Colors,
    val icons: Icons,
    val dimens: Dimens,
    val bottomSheet: BottomSheet
) {
    /**
     * Color values used in the game destination player.
     *
     * @param toolbar The [Toolbar] containing color values for the toolbar.
     * @param skeleton The [Skeleton] containing color values for the loading skeleton.
     */
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton,
    ) {
        /**
         * Holds a complete color set for premium content and one for default content.
         */
        data class Toolbar(
            val premium: ToolbarColors,
            val default: ToolbarColors
        ) {
            data class ToolbarColors(
                val isDarkStatusBarIcons: Boolean,
                val icons: Color,
                val background: Color
            )
        }

        data class Skeleton(
            val background: Color,
            val highlight: Color
        )
        /**
         * Not the BottomSheet that the theme's bottomSheet parameter uses. Inside
         * GameDestinationPlayerTheme that name resolves to the top-level BottomSheet below; this
         * one must be written as Colors.BottomSheet.
         */
        data class BottomSheet(
            val background: Color,
            val text: Color
        )
    }

    /**
     * Icon resources used in the game destination player.
     *
     * @param closeIconRes The resource ID of the close icon.
     * @param shareIconRes The resource ID of the share icon.
     * @param feedbackIconRes The resource ID of the feedback icon.
     * @param premiumIconRes The resource ID of the premium icon.
     */
    data class Icons(
        val closeIconRes: Int,
        val shareIconRes: Int,
        val feedbackIconRes: Int,
        val premiumIconRes: Int,
    )

    /**
     * Dimension values used in the game destination player.
     *
     * @param toolbarHeight The height of the toolbar.
     */
    data class Dimens(
        val toolbarHeight: Dp
    )

    /**
     * Bottom sheet styling read through the theme's bottomSheet. The call to action and secondary
     * buttons are styled independently.
     */
    data class BottomSheet(
        val closeIconColor: Color,
        val background: Color,
        val title: TextStyle,
        val body: TextStyle,
        val ctaButton: Button,
        val secondaryButton: Button,
    )

    data class Button(
        val colors: Colors,
        val cornerRadius: Float,
        val capitalisation: Capitalisation,
    ) {
        /**
         * Inside Button, the name Colors refers to this class, not the theme's Colors, so
         * references to the theme palette from here must be qualified.
         */
        data class Colors(
            val background: Color,
            val label: Color,
            val border: Color,
        )

        /**
         * Only these two options exist, so every label is either shown in all caps or left exactly
         * as given.
         */
        enum class Capitalisation {
            AllCaps, NoTransform
        }
    }
}
