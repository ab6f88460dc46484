/*
 * Builds the ThemeDataFactory that gathers the per-component theme factories. It resolves
 * twenty-two Factory instances from the Koin scope and passes them by position to the
 * ThemeDataFactory constructor. Several of those factories are built by the sibling definitions,
 * which in turn pull in screen-size dimension providers, colors and fonts, so resolving this one
 * object drives the whole theme graph beneath it. Unlike its siblings, it is an internal object
 * typed to return ThemeDataFactory rather than Any.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataFactory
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for the [ThemeDataFactory].
 */
internal object ThemeDataFactoryDefinition : (Scope, ParametersHolder) -> ThemeDataFactory {

    /**
     * Every dependency is resolved before construction, so any missing definition makes Koin's get
     * throw and no ThemeDataFactory is created. The lookup order only decides which missing
     * definition is reported first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeDataFactory {
        // The first twenty lookups are in alphabetical order by type, and the dynamic bundle and
        // coach mark factories follow after them. BundlePageThemeDefinition backs this one with
        // the bundle page screen-size provider.
        val bundlePageFactory = scope.get<BundlePageThemeData.Factory>()
        val carouselChipsFactory = scope.get<CarouselChipsThemeData.Factory>()
        // CtaThemeDefinition builds this from ColorFactory and FontFamilyFactory.
        val ctaFactory = scope.get<CtaThemeData.Factory>()
        val detailPageFactory = scope.get<DetailPageThemeData.Factory>()
        val dialogFactory = scope.get<DialogThemeData.Factory>()
        // DividerThemeDefinition builds this factory with no dependencies of its own.
        val dividerFactory = scope.get<DividerThemeData.Factory>()
        val gameItemFactory = scope.get<GameItemThemeData.Factory>()
        val gameStateFactory = scope.get<GameStateThemeData.Factory>()
        // These home factories form a chain. Featured and news items each resolve a dimensions
        // factory, which in turn resolves HomePageScreenSizeDimensionProvider, while playlists
        // uses that provider directly.
        val homeFeaturedFactory = scope.get<HomeFeaturedThemeData.Factory>()
        val homeNewsItemsFactory = scope.get<HomeNewsItemsThemeData.Factory>()
        val homePlaylistsFactory = scope.get<HomePlaylistsThemeData.Factory>()
        val homeRecentlyPlayedFactory = scope.get<HomeRecentlyPlayedThemeData.Factory>()
        // HomeShortBundlesThemeDefinition builds this from a
        // HomeShortBundlesDimensionsThemeData.Factory.
        val homeShortBundlesFactory = scope.get<HomeShortBundlesThemeData.Factory>()
        val materialFactory = scope.get<MaterialThemeData.Factory>()
        val pushFactory = scope.get<PushThemeData.Factory>()
        val sectionFactory = scope.get<SectionThemeData.Factory>()
        val skeletonFactory = scope.get<SkeletonThemeData.Factory>()
        val spotlightFactory = scope.get<SpotlightThemeData.Factory>()
        val tabsFactory = scope.get<TabsThemeData.Factory>()
        val toolbarFactory = scope.get<ToolbarThemeData.Factory>()
        // These two are resolved after the alphabetical run, and they are also passed last to the
        // constructor, in this same order.
        val dynamicBundleFactory = scope.get<DynamicBundleThemeData.Factory>()
        val coachMarkFactory = scope.get<CoachMarkThemeData.Factory>()
        // Arguments follow the constructor's parameter order, not the resolution order above.
        return ThemeDataFactory(
            toolbarFactory,
            tabsFactory,
            materialFactory,
            gameItemFactory,
            homeRecentlyPlayedFactory,
            homeNewsItemsFactory,
            homePlaylistsFactory,
            homeFeaturedFactory,
            ctaFactory,
            dividerFactory,
            skeletonFactory,
            gameStateFactory,
            dialogFactory,
            carouselChipsFactory,
            spotlightFactory,
            sectionFactory,
            detailPageFactory,
            bundlePageFactory,
            homeShortBundlesFactory,
            pushFactory,
            dynamicBundleFactory,
            coachMarkFactory
        )
    }
}
