/*
 * Assembles the whole destination's ThemeData for one theme type from the host's theme. Each part
 * comes from its own injected factory. Some parts are built from other parts: the material
 * palette, the game item style and the primary CTA button are made first and then passed to the
 * parts that reuse them. The class keeps no state of its own, so each call builds a new ThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint.DynamicBundleThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.MaterialThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.push.PushThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/**
 * Builds the [ThemeData] of one theme type from the host app's theme, each part by its own factory.
 */
internal class ThemeDataFactory(
    private val toolbarFactory: ToolbarThemeData.Factory,
    private val tabsFactory: TabsThemeData.Factory,
    private val materialFactory: MaterialThemeData.Factory,
    private val gameItemFactory: GameItemThemeData.Factory,
    private val homeRecentlyPlayedFactory: HomeRecentlyPlayedThemeData.Factory,
    private val homeNewsItemsFactory: HomeNewsItemsThemeData.Factory,
    private val homePlaylistsFactory: HomePlaylistsThemeData.Factory,
    private val homeFeaturedFactory: HomeFeaturedThemeData.Factory,
    private val ctaFactory: CtaThemeData.Factory,
    private val dividerFactory: DividerThemeData.Factory,
    private val skeletonFactory: SkeletonThemeData.Factory,
    private val gameStateFactory: GameStateThemeData.Factory,
    private val dialogFactory: DialogThemeData.Factory,
    private val carouselChipsFactory: CarouselChipsThemeData.Factory,
    private val spotlightFactory: SpotlightThemeData.Factory,
    private val sectionFactory: SectionThemeData.Factory,
    private val detailPageFactory: DetailPageThemeData.Factory,
    private val bundlePageFactory: BundlePageThemeData.Factory,
    private val homeShortBundlesFactory: HomeShortBundlesThemeData.Factory,
    private val pushFactory: PushThemeData.Factory,
    private val dynamicBundleFactory: DynamicBundleThemeData.Factory,
    private val coachMarkFactory: CoachMarkThemeData.Factory,
) {

    /**
     * Only material, skeleton and game state receive themeType. All other parts depend only on
     * sections of the host theme or on parts built earlier.
     */
    fun create(
        themeType: MCDPGGamesDestinationThemes.ThemeType,
        theme: MCDPGGamesDestinationThemes.GamesDestinationTheme,
    ): ThemeData {
        // Typography goes to almost every part, so title and body fonts and colours stay
        // consistent across the destination.
        val typography = theme.typography
        // Built first because its colours feed four parts: recently played, divider, carousel
        // chips and the dynamic bundle. The divider, for example, takes its surfaceVariant.
        val material = materialFactory.create(themeType, theme)
        // The same instance is reused inside the dynamic bundle, so teaser game items look like
        // those in the lists.
        val gameItem = gameItemFactory.create(typography, theme.premiumLabels)
        // cta.primary is reused as the dialog button and the teaser's button, so all three share
        // one style.
        val cta = ctaFactory.create(typography, theme.buttons.cta)
        // Five parts (playlists, featured, detail page, bundle page and short bundles, stored as
        // homeGameBundles) are built with no theme input. This call does not vary them by host
        // theme or mode.
        return ThemeData(
            toolbar = toolbarFactory.create(theme.branding, typography, theme.toolbar, theme.feedback),
            tabs = tabsFactory.create(typography, theme.tabs),
            material = material,
            gameItem = gameItem,
            homeRecentlyPlayed = homeRecentlyPlayedFactory.create(material.colors),
            homeNewsItems = homeNewsItemsFactory.create(theme.branding, typography),
            homePlaylists = homePlaylistsFactory.create(),
            homeFeatured = homeFeaturedFactory.create(),
            cta = cta,
            divider = dividerFactory.create(material.colors),
            skeleton = skeletonFactory.create(themeType),
            gameState = gameStateFactory.create(themeType, typography),
            dialog = dialogFactory.create(theme.branding, typography, theme.feedback, cta.primary),
            carouselChips = carouselChipsFactory.create(material.colors, typography),
            spotlight = spotlightFactory.create(typography),
            section = sectionFactory.create(theme.branding, typography),
            detailPage = detailPageFactory.create(),
            bundlePage = bundlePageFactory.create(),
            homeGameBundles = homeShortBundlesFactory.create(),
            push = pushFactory.create(theme.branding, typography),
            dynamicBundle = dynamicBundleFactory.create(theme.branding, typography, material.colors, gameItem, cta.primary),
            coachMark = coachMarkFactory.create(theme.coachMark, typography),
        )
    }
}
