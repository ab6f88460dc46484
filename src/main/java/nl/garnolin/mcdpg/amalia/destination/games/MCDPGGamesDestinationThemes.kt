/*
 * Holds two parallel trees of immutable data classes, chosen with get by a ThemeType. The nesting
 * groups values by the screen element they style. Each leaf is a colour, a drawable or font
 * resource id, a corner radius, or a capitalisation choice. Because these are data classes, two
 * themes with equal values compare equal, and copy can change a single leaf while keeping the
 * rest.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * The host app's styling of the games destination: one theme for light and one for dark mode.
 * Colours are module-settings colours (literal or resource), fonts and icons are resources.
 */
public class MCDPGGamesDestinationThemes(
    public val light: GamesDestinationTheme,
    public val dark: GamesDestinationTheme,
) {

    public enum class ThemeType { Light, Dark }

    /**
     * Maps each ThemeType to its tree with an exhaustive when, so a new ThemeType entry will not
     * compile without a branch.
     */
    public fun get(themeType: ThemeType): GamesDestinationTheme = when (themeType) {
        ThemeType.Light -> light
        ThemeType.Dark -> dark
    }

    public data class GamesDestinationTheme(
        val branding: Branding,
        val typography: Typography,
        val colors: Colors,
        val buttons: Buttons,
        val toolbar: Toolbar,
        val tabs: Tabs,
        val coachMark: CoachMark,
        val feedback: Feedback,
        val premiumLabels: PremiumLabels,
    ) {
        public data class Branding(val colors: Colors, val icons: Icons) {
            public data class Colors(val primary: AmaliaModuleSettingsColor)
            /**
             * The logo resource id may be null, unlike the toolbar navigation icon and the
             * feedback icon, which must be given.
             */
            public data class Icons(@DrawableRes val logo: Int?)
        }

        public data class Typography(val title: Text, val body: Text) {
            /**
             * Titles and body text each get one Text style. The font id is nullable, the colour is
             * not.
             */
            public data class Text(@FontRes val font: Int?, val color: AmaliaModuleSettingsColor)
        }

        /** The page colours: background, the surfaces of chips and cards, and the text on them. */
        public data class Colors(
            val background: AmaliaModuleSettingsColor,
            val surface: AmaliaModuleSettingsColor,
            val surfaceVariant: AmaliaModuleSettingsColor,
            val divider: AmaliaModuleSettingsColor,
        )

        /**
         * One Button shape is shared by the primary and the secondary call-to-action button in
         * Buttons.Cta. Capitalisation chooses between all caps and leaving the label as given.
         */
        public data class Button(val colors: Colors, val cornerRadius: Float, val capitalisation: Capitalisation) {
            public data class Colors(
                val background: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
            )

            public enum class Capitalisation { AllCaps, NoTransform }
        }

        public data class Buttons(val cta: Cta) {
            public data class Cta(val primary: Button, val secondary: Button)
        }

        public data class Toolbar(val colors: Colors, val icons: Icons) {
            public data class Colors(
                val title: AmaliaModuleSettingsColor,
                val background: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
            )

            public data class Icons(@DrawableRes val navigation: Int)
        }

        /**
         * Label and underline colours are given separately for the selected tab and for the other
         * tabs.
         */
        public data class Tabs(val active: TabColors, val inactive: TabColors) {
            public data class TabColors(val label: AmaliaModuleSettingsColor, val underline: AmaliaModuleSettingsColor)
        }

        public data class CoachMark(val colors: Colors) {
            public data class Colors(
                val background: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
            )
        }

        public data class Feedback(val icons: Icons) {
            public data class Icons(@DrawableRes val feedback: Int)
        }

        public data class PremiumLabels(@DrawableRes val gameListItem: Int)
    }
}
