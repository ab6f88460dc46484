package nl.garnolin.mcdpg.amalia.destination.games.theme.data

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
 * The resolved styling of every part of the games destination, for light or dark mode; the
 * destination's composables read it through [LocalThemeData].
 */
internal data class ThemeData(
    val toolbar: ToolbarThemeData,
    val tabs: TabsThemeData,
    val material: MaterialThemeData,
    val gameItem: GameItemThemeData,
    val homeRecentlyPlayed: HomeRecentlyPlayedThemeData,
    val homeNewsItems: HomeNewsItemsThemeData,
    val homePlaylists: HomePlaylistsThemeData,
    val homeFeatured: HomeFeaturedThemeData,
    val cta: CtaThemeData,
    val divider: DividerThemeData,
    val skeleton: SkeletonThemeData,
    val gameState: GameStateThemeData,
    val dialog: DialogThemeData,
    val carouselChips: CarouselChipsThemeData,
    val spotlight: SpotlightThemeData,
    val section: SectionThemeData,
    val detailPage: DetailPageThemeData,
    val bundlePage: BundlePageThemeData,
    val homeGameBundles: HomeShortBundlesThemeData,
    val push: PushThemeData,
    val dynamicBundle: DynamicBundleThemeData,
    val coachMark: CoachMarkThemeData,
)
