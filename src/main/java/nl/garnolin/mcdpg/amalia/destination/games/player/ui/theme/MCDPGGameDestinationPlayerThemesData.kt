/*
 * Holds the player's styling in two complete sets, one for light and one for dark mode. Every
 * field at every level has a default, so a host can override one value by named arguments or copy
 * and keep the rest. Colours are AmaliaModuleSettingsColor values (a literal or a colour resource)
 * and icons are AmaliaModuleSettingsDrawable values. The provider reads them and resolves them
 * into the theme the player draws with.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * The player's theme as the host app sets it, one set for light and one for dark mode; resolved by
 * [GameDestinationPlayerThemeProvider].
 */
public data class MCDPGGameDestinationPlayerThemesData(
    val light: PlayerTheme = PlayerTheme(),
    val dark: PlayerTheme = PlayerTheme(),
) {
    /**
     * One mode's theme. Light and dark both default to this same set, so the two modes look alike
     * until the host overrides one of them.
     */
    public data class PlayerTheme(
        val colors: Colors = Colors(),
        val icons: Icons = Icons(),
        val dimens: Dimens = Dimens(),
        val bottomSheet: BottomSheet = BottomSheet(),
        val fonts: Fonts = Fonts(),
    ) {
        /**
         * Toolbar colours. Icon and premium colours are kept per mode inside a single mode's set.
         * By default the backgrounds are black and the icons white in both.
         */
        public data class Colors(
            val toolbarBackgroundRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val toolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val toolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val premiumToolbarBackgroundLightModeRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val premiumToolbarBackgroundDarkModeRes: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val premiumToolbarIconResLightMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val premiumToolbarIconResDarkMode: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
        )

        /**
         * Toolbar and premium icons as drawable definitions. The premium icon defaults to the same
         * drawable for light and dark.
         */
        public data class Icons(
            val closeIconRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_close),
            val shareIconRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_share),
            val feedbackIconRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_feedback),
            val premiumIconLightModeRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_premium_game),
            val premiumIconDarkModeRes: AmaliaModuleSettingsDrawable = AmaliaModuleSettingsDrawable.Resource(R.drawable.mcdpg_ic_premium_game),
        )

        /**
         * Toolbar height as a plain Int in dp, 56 by default.
         */
        public data class Dimens(
            val toolbarHeightDp: Int = 56,
        )

        /**
         * Bottom sheet colours. By default the CTA button is filled black with a white label, and
         * the secondary button is the inverse, white with a black label. Both have a black border,
         * so the two stay apart by fill alone.
         */
        public data class BottomSheet(
            val closeIconColor: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val background: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.white),
            val text: AmaliaModuleSettingsColor = AmaliaModuleSettingsColor.Resource(R.color.black),
            val ctaButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.black),
                    label = AmaliaModuleSettingsColor.Resource(R.color.white),
                    border = AmaliaModuleSettingsColor.Resource(R.color.black),
                ),
            ),
            val secondaryButton: Button = Button(
                colors = Button.Colors(
                    background = AmaliaModuleSettingsColor.Resource(R.color.white),
                    label = AmaliaModuleSettingsColor.Resource(R.color.black),
                    border = AmaliaModuleSettingsColor.Resource(R.color.black),
                ),
            ),
        )

        /**
         * Button has no default colours, so every place that builds one must give all three.
         * Corner radius defaults to 4f and capitalisation to NoTransform.
         */
        public data class Button(
            val colors: Colors,
            val cornerRadius: Float = 4f,
            val capitalisation: Capitalisation = Capitalisation.NoTransform,
        ) {
            // All three colours are required, with no defaults.
            public data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
            )

            // Whether a button label is shown in capitals or as written.
            public enum class Capitalisation {
                AllCaps, NoTransform
            }
        }

        /**
         * Font resources of the bottom sheet's title and body; null keeps Roboto.
         */
        public data class Fonts(
            @param:FontRes val title: Int? = null,
            @param:FontRes val body: Int? = null,
        )
    }
}
