/*
 * Renders previews in the games destination's full theme without dependency injection. PreviewRoot
 * builds ThemeData once per mode, then hands it to Theme along with Dutch strings and default
 * spacing. previewThemeData wires one instance of every part factory by hand, in
 * ThemeDataFactory's constructor order. It then feeds them a sample host theme from previewTheme.
 * The same isDarkTheme flag picks both the theme type and the sample colours, so the two always
 * agree.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.providers.StringProviderNl
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Wraps a preview in the games destination's theme, built without Koin from a sample light or
 * dark theme.
 */
@Composable
internal fun PreviewRoot(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Read during composition, because remember's calculation block may not make composable calls
    // such as reading a composition local.
    val context = LocalContext.current
    // Keyed only on isDarkTheme, so the full factory graph is rebuilt only when the mode flips,
    // not on every recomposition.
    val themeData = remember(isDarkTheme) { previewThemeData(context, isDarkTheme) }
    // Theme exposes themeData to the destination's composables. Texts come from the Dutch string
    // provider.
    Theme(
        themeData = themeData,
        stringProvider = StringProviderNl(),
        destinationSpacing = AmaliaDestinationSpacing(),
        content = content,
    )
}

/**
 * Needs a context because ColorFactory and the screen-size dimension providers resolve resources
 * through it.
 */
private fun previewThemeData(context: Context, isDarkTheme: Boolean): ThemeData {
    // One colour factory and one font factory are shared by every part factory that needs them.
    val colorFactory = ColorFactory(context)
    val fontFamilyFactory = FontFamilyFactory()
    // One home-page dimension provider feeds all five home list factories: recently played, news
    // items, playlists, featured and short bundles.
    val homePage = HomePageScreenSizeDimensionProvider(context)
    // Arguments are positional and must follow ThemeDataFactory's constructor order. Each has a
    // distinct factory type, so a swapped pair fails to compile rather than mixing parts.
    val factory = ThemeDataFactory(
        ToolbarThemeData.Factory(fontFamilyFactory, colorFactory),
        TabsThemeData.Factory(fontFamilyFactory, colorFactory),
        MaterialThemeData.Factory(colorFactory),
        GameItemThemeData.Factory(colorFactory, fontFamilyFactory),
        HomeRecentlyPlayedThemeData.Factory(HomeRecentlyPlayedDimensionsThemeData.Factory(homePage)),
        HomeNewsItemsThemeData.Factory(fontFamilyFactory, colorFactory, HomeNewsItemDimensionsThemeData.Factory(homePage)),
        HomePlaylistsThemeData.Factory(homePage),
        HomeFeaturedThemeData.Factory(HomeFeaturedDimensionsThemeData.Factory(homePage)),
        CtaThemeData.Factory(colorFactory, fontFamilyFactory),
        DividerThemeData.Factory(),
        SkeletonThemeData.Factory(),
        GameStateThemeData.Factory(fontFamilyFactory),
        DialogThemeData.Factory(colorFactory, fontFamilyFactory),
        CarouselChipsThemeData.Factory(fontFamilyFactory),
        SpotlightThemeData.Factory(colorFactory, fontFamilyFactory),
        SectionThemeData.Factory(colorFactory, fontFamilyFactory),
        DetailPageThemeData.Factory(DetailPageScreenSizeDimensionProvider(context)),
        BundlePageThemeData.Factory(BundlePageScreenSizeDimensionProvider(context)),
        HomeShortBundlesThemeData.Factory(HomeShortBundlesDimensionsThemeData.Factory(homePage)),
        PushThemeData.Factory(colorFactory),
        DynamicBundleThemeData.Factory(colorFactory, fontFamilyFactory),
        CoachMarkThemeData.Factory(fontFamilyFactory, colorFactory),
    )
    // Maps the flag onto the destination's theme type. Material, skeleton and game-state styling
    // vary by this type.
    val themeType = if (isDarkTheme) MCDPGGamesDestinationThemes.ThemeType.Dark else MCDPGGamesDestinationThemes.ThemeType.Light
    // Builds the sample host theme with the same flag, so the theme type and the sample colours
    // cannot disagree.
    return factory.create(themeType, previewTheme(isDarkTheme))
}

/**
 * A minimal host theme. Only text, background and surface change with the mode, and red stays the
 * primary colour in both.
 */
private fun previewTheme(isDarkTheme: Boolean): GamesDestinationTheme {
    // Converts a Compose Color to an ARGB Int literal, so ColorFactory takes its Literal branch
    // and needs no colour resource.
    fun color(value: androidx.compose.ui.graphics.Color) = AmaliaModuleSettingsColor.Literal(value.toArgb())
    // Text is white on dark and Nero on light, so it contrasts with the background chosen below.
    val text = color(if (isDarkTheme) AmaliaColors.White else AmaliaColors.Nero)
    val background = color(if (isDarkTheme) AmaliaColors.BlackRussian else AmaliaColors.White)
    // Surface is used for surface, surfaceVariant and divider alike, so those three look the same
    // in previews.
    val surface = color(if (isDarkTheme) AmaliaColors.RaisinBlack else AmaliaColors.WildSand)
    // Primary red fills buttons, the branding colour, the active tab underline and the coach mark.
    val primary = color(AmaliaColors.Red)
    // Serves as both primary and secondary CTA, so previews cannot show a difference between the
    // two.
    val button = GamesDestinationTheme.Button(
        colors = GamesDestinationTheme.Button.Colors(background = primary, border = primary, label = color(AmaliaColors.White)),
        cornerRadius = 4f,
        capitalisation = GamesDestinationTheme.Button.Capitalisation.NoTransform,
    )
    // No logo and no fonts are set, so dialogs and teasers show no logo and fall back to Roboto.
    // The inactive tab underline uses the background colour, so it blends into the page.
    return GamesDestinationTheme(
        branding = GamesDestinationTheme.Branding(GamesDestinationTheme.Branding.Colors(primary), GamesDestinationTheme.Branding.Icons(logo = null)),
        typography = GamesDestinationTheme.Typography(
            title = GamesDestinationTheme.Typography.Text(font = null, color = text),
            body = GamesDestinationTheme.Typography.Text(font = null, color = text),
        ),
        colors = GamesDestinationTheme.Colors(background = background, surface = surface, surfaceVariant = surface, divider = surface),
        buttons = GamesDestinationTheme.Buttons(GamesDestinationTheme.Buttons.Cta(primary = button, secondary = button)),
        toolbar = GamesDestinationTheme.Toolbar(
            GamesDestinationTheme.Toolbar.Colors(title = text, background = background, icon = text),
            GamesDestinationTheme.Toolbar.Icons(navigation = R.drawable.mcdpg_ic_close),
        ),
        tabs = GamesDestinationTheme.Tabs(
            active = GamesDestinationTheme.Tabs.TabColors(label = text, underline = primary),
            inactive = GamesDestinationTheme.Tabs.TabColors(label = text, underline = background),
        ),
        coachMark = GamesDestinationTheme.CoachMark(GamesDestinationTheme.CoachMark.Colors(background = primary, icon = text, text = text)),
        feedback = GamesDestinationTheme.Feedback(GamesDestinationTheme.Feedback.Icons(feedback = R.drawable.mcdpg_ic_notification_icon)),
        premiumLabels = GamesDestinationTheme.PremiumLabels(gameListItem = R.drawable.mcdpg_ic_premium_game),
    )
}
