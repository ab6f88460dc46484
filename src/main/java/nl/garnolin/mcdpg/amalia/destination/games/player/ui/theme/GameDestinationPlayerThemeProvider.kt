package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * Provides the [GameDestinationPlayerTheme] based on the provided theme data and context.
 *
 * This class is responsible for converting the theme data
 * into the domain model [GameDestinationPlayerTheme] that is used in the UI components.
 * It also provides a method to create the theme based on whether it's a dark or light theme.
 */
class GameDestinationPlayerThemeProvider(
    private val context: Context,
    private val themeData: MCDPGGameDestinationPlayerThemesData,
    private val fontFamilyFactory: FontFamilyFactory
) {

    /**
     * Compares relative luminance with the midpoint, so pure black (0) counts as dark and pure
     * white (1) does not.
     */
    private fun Color.isDark() = luminance() < 0.5f

    /**
     * Literal colors and resource colors both go through ColorProvider; resource colors are looked
     * up against the constructor's context.
     */
    private fun AmaliaModuleSettingsColor.toComposeColor(): Color = when (this) {
        is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(value)
        is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, value)
    }

    /**
     * Each local val shadows a receiver property of the same name, but its initializer still reads
     * the receiver property because the local is not in scope yet. Title and body share the text
     * color. A null font id in fonts makes the factory return Roboto.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.BottomSheet.toDomain(
        fonts: MCDPGGameDestinationPlayerThemesData.PlayerTheme.Fonts
    ): GameDestinationPlayerTheme.BottomSheet {
        val closeIconColor = closeIconColor.toComposeColor()
        val background = background.toComposeColor()
        val titleStyle = TextStyle(
            color = text.toComposeColor(),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamilyFactory.create(fonts.title, FontRoboto.fontFamily),
            lineHeight = TextUnit.Unspecified
        )
        // Body text gets a fixed 20sp line height, while the title keeps Unspecified and so uses
        // the font's own line height.
        val bodyStyle = TextStyle(
            color = text.toComposeColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamilyFactory.create(fonts.body, FontRoboto.fontFamily),
            lineHeight = 20.sp
        )
        val ctaButton = ctaButton.toDomain()
        val secondaryButton = secondaryButton.toDomain()
        return GameDestinationPlayerTheme.BottomSheet(
            closeIconColor = closeIconColor,
            background = background,
            title = titleStyle,
            body = bodyStyle,
            ctaButton = ctaButton,
            secondaryButton = secondaryButton
        )
    }

    /**
     * Returns the resource id held by a Resource drawable.
     */
    private fun AmaliaModuleSettingsDrawable.toRes(): Int = when (this) {
        is AmaliaModuleSettingsDrawable.Resource -> resId
    }

    /**
     * The fonts come from the same light or dark data set as the other sections, so the bottom
     * sheet never mixes modes.
     */
    fun createTheme(isDarkTheme: Boolean): GameDestinationPlayerTheme {
        val theme = if (isDarkTheme) themeData.dark else themeData.light
        return GameDestinationPlayerTheme(
            colors = theme.colors.toDomain(isDarkTheme),
            icons = theme.icons.toDomain(isDarkTheme),
            dimens = theme.dimens.toDomain(),
            bottomSheet = theme.bottomSheet.toDomain(theme.fonts)
        )
    }

    /**
     * cornerRadius is copied through unchanged; only colors and capitalisation need converting.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.toDomain() =
        GameDestinationPlayerTheme.Button(
            colors = this.colors.toDomain(),
            cornerRadius = cornerRadius,
            capitalisation = capitalisation.toDomain()
        )

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Colors.toDomain() =
        GameDestinationPlayerTheme.Button.Colors(
            background = background.toComposeColor(),
            label = label.toComposeColor(),
            border = border.toComposeColor()
        )

    /**
     * Maps each data-layer capitalisation one to one onto the UI enum.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.toDomain() =
        when (this) {
            MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.AllCaps ->
                GameDestinationPlayerTheme.Button.Capitalisation.AllCaps

            MCDPGGameDestinationPlayerThemesData.PlayerTheme.Button.Capitalisation.NoTransform ->
                GameDestinationPlayerTheme.Button.Capitalisation.NoTransform
        }

    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors.toDomain(
        isDarkTheme: Boolean
    ): GameDestinationPlayerTheme.Colors {
        // Both branches build premium and default toolbar colors. Only the icon colors and the
        // premium background change with the mode; the default background uses
        // toolbarBackgroundRes in both modes.
        val toolbar = if (isDarkTheme) {
            // isDarkStatusBarIcons comes from the icon color itself: a dark icon color such as
            // black asks for dark status bar icons.
            val premium = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                isDarkStatusBarIcons = premiumToolbarIconResDarkMode.toComposeColor().isDark(),
                icons = premiumToolbarIconResDarkMode.toComposeColor(),
                background = premiumToolbarBackgroundDarkModeRes.toComposeColor()
            )
            val default = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                isDarkStatusBarIcons = toolbarIconResDarkMode.toComposeColor().isDark(),
                icons = toolbarIconResDarkMode.toComposeColor(),
                background = toolbarBackgroundRes.toComposeColor()
            )
            GameDestinationPlayerTheme.Colors.Toolbar(
                premium = premium,
                default = default
            )
        } else {
            val premium = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                isDarkStatusBarIcons = premiumToolbarIconResLightMode.toComposeColor().isDark(),
                icons = premiumToolbarIconResLightMode.toComposeColor(),
                background = premiumToolbarBackgroundLightModeRes.toComposeColor()
            )
            val default = GameDestinationPlayerTheme.Colors.Toolbar.ToolbarColors(
                isDarkStatusBarIcons = toolbarIconResLightMode.toComposeColor().isDark(),
                icons = toolbarIconResLightMode.toComposeColor(),
                background = toolbarBackgroundRes.toComposeColor()
            )
            GameDestinationPlayerTheme.Colors.Toolbar(
                premium = premium,
                default = default
            )
        }

        // Skeleton colors come from fixed AmaliaColors picked by mode, not from the theme data.
        val skeleton = GameDestinationPlayerTheme.Colors.Skeleton(
            background = if (isDarkTheme) {
                AmaliaColors.BlackRussian
            } else {
                AmaliaColors.WildSand
            },

            highlight = if (isDarkTheme) AmaliaColors.BlackPearl else AmaliaColors.White
        )

        return GameDestinationPlayerTheme.Colors(
            toolbar = toolbar,
            skeleton = skeleton
        )
    }

    /**
     * The close, share and feedback icons are the same in both modes; only the premium icon is
     * picked by mode.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons.toDomain(
        isDarkTheme: Boolean
    ) =
        GameDestinationPlayerTheme.Icons(
            closeIconRes = closeIconRes.toRes(),
            shareIconRes = shareIconRes.toRes(),
            feedbackIconRes = feedbackIconRes.toRes(),
            premiumIconRes = if (isDarkTheme) {
                premiumIconDarkModeRes.toRes()
            } else {
                premiumIconLightModeRes.toRes()
            }
        )

    /**
     * toolbarHeightDp is turned into a Dp with .dp and is not scaled in any other way.
     */
    private fun MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens.toDomain() =
        GameDestinationPlayerTheme.Dimens(
            toolbarHeight = toolbarHeightDp.dp
        )
}
