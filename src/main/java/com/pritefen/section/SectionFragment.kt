/*
 * Shows a section's feed as a Compose list in the fragment's view, with an optional pill bar above
 * it and pull-to-refresh. On its first attach the fragment injects itself. On view creation it
 * fills the compose_article_list view, and the list then follows the teaser view model's uiState,
 * drawing one composable per teaser type and sending every tap to the section controller. The
 * scroll position lives in a view model scoped to the fragment, so it outlives each recreated
 * view. scrollToTop, reselection and onChanged all act on that shared state. Until the first load
 * has teasers, a spinner shows in place of the list.
 */
package com.pritefen.section

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.article.AudioBundle
import app.article.AudioBundleArticle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.article.section.ArticleSectionController
import app.article.section.AudioBundleIndexSelector
import app.article.section.AudioBundleItemSelector
import app.article.section.AudioBundlePlayAction
import app.article.section.CurrentPageIndexLambda
import app.article.section.VisibleTeaserCollector
import app.article.section.GamesDestinationNavigator
import games.navigation.GamesDynamicTouchPoint
import app.article.section.SectionViewModel
import app.quavibex.PillType
import app.quavibex.PillsNavigation
import app.quavibex.QuaviBexItem
import be.pellatix.android.news.mobile7sur7.R
import cleanup.SectionCleanupViewModel
import app.teasers.ad.AdvertisementPackTeaser
import com.dallania.module.network.model.AdvertisementPack
import com.dallania.module.network.model.AudioBundleTeaser
import com.dallania.module.network.model.DuoTeaser
import com.dallania.module.network.model.GamesTouchPointTeaser
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TelviRoTeaser
import com.dallania.module.network.model.UnoTeaser
import com.dallania.module.network.model.WeatherDetailTeaser
import com.dallania.module.network.model.CarouselTeaser
import com.dallania.module.network.model.CollectionsTeaser
import com.dallania.module.network.model.LocalNewsTeaser
import com.dallania.module.network.model.ScoreCardsTeaser
import app.evnotix.ScoreCardsRow
import com.dallania.module.network.model.VideoCarouselTeaser
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import section.teasers.carousel.CarouselVariant
import section.teasers.carousel.SwipeTeaserCarousel
import section.teasers.collections.CollectionsListTeaser
import section.teasers.videocarousel.videoCarouselTeaserCompose
import teasers.localnews.LocalNews
import app.section.teasers.SectionConfig
import app.weather.WeatherDetail
import app.weather.WeatherDetailMapper
import app.teaser.DuoTeaserCompose
import app.teaser.regionpromotion.RegionPromotion
import app.teaser.regionpromotion.RegionPromotionCompose
import app.teaser.regionpromotion.RegionPromotionData
import uno.UnoTeaser as UnoTeaserView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import feed.SectionState
import kotlinx.coroutines.launch
import location.LocationHelper
import telviro.TelviRoMapper
import telviro.showTelviRo
import section.SectionInjector
import app.article.section.AdTeaserContent
import app.article.section.ArticleItemContent
import app.article.section.BreakingNewsTeaserAction
import app.promobanner.PromoBanner
import app.promobanner.PromoBannerFactory
import app.section.teasers2.TeaserTopListTeaser
import app.teasers.recap.Recap
import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.RecapTeaser
import com.dallania.module.network.model.TopListTeaser
import teasers.breakingnews.BreakingNews

/**
 * A section screen: the section's feed in the layout's compose_article_list view, the pill bar
 * above the teasers. A tap on a teaser or a pill goes through the section controller.
 */
abstract class SectionFragment(@LayoutRes contentLayout: Int) : BaseSectionFragment(contentLayout) {

    /** The region whose feed the screen shows; only the region tab sets it. */
    open var regionKey: String = ""

    /**
     * Exposes the inherited sectionConfig as the controller that the list's taps and the
     * visibility tracking go through.
     */
    val sectionController: ArticleSectionController get() = sectionConfig

    /**
     * Exposes the inherited teaserViewModel; the compose content collects its uiState.
     */
    val viewModel: SectionViewModel get() = teaserViewModel

    /**
     * Holds the LazyListState. viewModels() scopes it to the fragment, not to the view, so a view
     * rebuilt after onDestroyView keeps its scroll position.
     */
    private val listHolder: SectionCleanupViewModel by viewModels()

    /**
     * Stays true for the fragment's whole life, so a fragment that is detached and attached again
     * is injected only once.
     */
    private var injected = false

    /** As Hilt's generated base does: the first attach fills the services from the activity's fragment component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            // The flag is set before the call, so a second onAttach skips injection even if the
            // cast or inject below threw.
            injected = true
            (FragmentComponentManager(this).generatedComponent() as SectionInjector).injectSectionFragment(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A layout without the compose view shows nothing here and raises no error. A layout with
        // it always gets the pill bar; initComposeView can be called with false for other hosts.
        view.findViewById<ComposeView?>(R.id.compose_article_list)?.let { initComposeView(it, true) }
    }

    /** Shows the feed in composeView; showPillBar false leaves the pill bar out. */
    fun initComposeView(composeView: ComposeView, showPillBar: Boolean) {
        // Disposes the composition with the view tree's lifecycle, so it does not outlive the
        // fragment's view and keeps working inside a reused fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Each new uiState recomposes SectionList with it.
            val state by teaserViewModel.uiState.collectAsState()
            // onRefresh goes in as a reference, so a subclass override is what pull-to-refresh
            // calls. The location request and its reload also use argKey.
            SectionList(state, showPillBar, listHolder.listState, sectionConfig, ::onRefresh) {
                // The weather block asks for the device's location; granted, the section loads anew.
                LocationHelper.requestLocationPermission(requireActivity(), requireActivity()) { loadSection(argKey) }
            }
        }
    }

    fun scrollToTop() {
        // scrollToItem suspends, so it runs on the view's lifecycle scope and is cancelled with
        // the view. Called before onViewCreated or after onDestroyView, viewLifecycleOwner throws
        // IllegalStateException.
        viewLifecycleOwner.lifecycleScope.launch { listHolder.listState.scrollToItem(0) }
    }

    /**
     * Reloads by argKey, not regionKey, unless a subclass overrides it.
     */
    open fun onRefresh() = loadSection(argKey)

    open fun onNavigationItemReselected() = scrollToTop()

    /**
     * A change reported through onChanged also brings the list back to index 0.
     */
    override fun onChanged() = scrollToTop()
}

/**
 * Keeps no state of its own beyond the remembered objects below; everything else comes in through
 * its parameters.
 */
@Composable
private fun SectionList(state: SectionState, showPillBar: Boolean, listState: LazyListState, controller: ArticleSectionController, onRefresh: () -> Unit, requestLocation: () -> Unit) {
    // The spinner shows only on a first load. With isLoading true and no teasers, the spinner
    // appears and nothing below runs. With isLoading true and 12 teasers already shown, the list
    // stays and the pull indicator shows instead.
    if (state.isLoading && state.teasers.isEmpty()) {
        CircularProgressIndicator(Modifier.padding(16.dp))
        return
    }
    // The blocks in view count as seen: each change of the first one in view reports them.
    LaunchedEffect(listState, state.teasers) {
        // Keyed on listState and teasers: a new teaser list cancels the old collector and starts
        // one over the new list, so reported indices always point into the teasers on screen.
        val collector = VisibleTeaserCollector(listState, controller, state.teasers)
        // snapshotFlow emits only when the computed index changes, so scrolling within the same
        // first block reports nothing new.
        snapshotFlow(CurrentPageIndexLambda(listState)).collect { collector(it) }
    }
    // Pulling the list down loads the feed again; the indicator stays while a shown feed reloads.
    val refreshState = rememberPullRefreshState(refreshing = state.isLoading, onRefresh = onRefresh)
    // The video block's embeds share one pool of player views, as the article's components do.
    val embedViewPool = remember { MCDPGEmbedViewPool() }
    Column(Modifier.fillMaxSize()) {
        // Above the list, so that the list's rows are the feed's blocks, one for one.
        if (showPillBar && state.pillItems.isNotEmpty()) {
            // Each pill is a SECTION pill, and a null title or url becomes an empty string. For
            // example, title null and url "/sport" give QuaviBexItem(SECTION, "", "/sport",
            // false).
            PillsNavigation(
                state.pillItems.map { QuaviBexItem(PillType.SECTION, it.title.orEmpty(), it.url.orEmpty(), false) },
                controller::openSectionFromAttr,
            )
        }
        // pullRefresh goes on the Box around the list, so the drag gesture on the list drives
        // refreshState.
        Box(Modifier.fillMaxSize().pullRefresh(refreshState)) {
            // This is the same listState that scrollToTop and the visibility collector use; a
            // different state here would leave both acting on a list that is not shown.
            LazyColumn(Modifier.fillMaxSize(), state = listState) {
                // Each block in its teaser; blocks of the other types show nothing yet.
                items(state.teasers) { block ->
                    when (block) {
                        is UnoTeaser -> UnoTeaserView(block.safeArticle, controller::openNewsSection, SectionConfig())
                        is DuoTeaser -> DuoTeaserCompose(block.articleList, controller::openNewsSection, SectionConfig())
                        is AudioBundleTeaser -> AudioBundle(
                            title = block.title.orEmpty(),
                            subTitle = block.subTitle.orEmpty(),
                            buttonText = block.buttonText.orEmpty(),
                            articles = block.items().map { AudioBundleArticle(it.title, it.id, it.picture?.url, it.paidContent, it.label, it.duration ?: 0) },
                            onPlayBundleClicked = AudioBundlePlayAction(controller, block),
                            onAudioBundleTeaserClicked = AudioBundleItemSelector(controller, block),
                            onLastIndexUpdated = AudioBundleIndexSelector(block, controller, state.teasers),
                        )
                        // The weather detail reads the place from the activity's main view model (its weather data).
                        is WeatherDetailTeaser -> CompositionLocalProvider(LocalViewModelStoreOwner provides LocalContext.current as ViewModelStoreOwner) {
                            // The provider above casts the composition's context to
                            // ViewModelStoreOwner. Hosted in anything but such an owner (the
                            // activity), the cast throws ClassCastException.
                            WeatherDetail(WeatherDetailMapper(LocalContext.current).toUiModel(block), controller::openUri, requestLocation)
                        }
                        is TelviRoTeaser -> showTelviRo(TelviRoMapper().map(block), controller::openUri)
                        is GamesTouchPointTeaser -> GamesDynamicTouchPoint(block.name, GamesDestinationNavigator(controller))
                        is CarouselTeaser -> SwipeTeaserCarousel(block.articleList, controller::openNewsSection, SectionConfig(), controller::onCarouselPageChanged, CarouselVariant.of(block.variant))
                        is VideoCarouselTeaser -> videoCarouselTeaserCompose(block, controller::openNewsSection, SectionConfig(), embedViewPool)
                        is LocalNewsTeaser -> LocalNews(block, controller::openNewsSection)
                        // A collection opens on the collections screen; "see all" follows its link.
                        is CollectionsTeaser -> CollectionsListTeaser(block.articleList, block.title, block.subtitle, block.action, SectionConfig(), controller::openCollections, controller::openNewsSection)
                        is ScoreCardsTeaser -> ScoreCardsRow(block.scoreCards.orEmpty(), controller::openNewsSection)
                        is AdvertisementPack -> AdvertisementPackTeaser(block, LocalContext.current)
                        // The served world carousel over the chosen region's promotion; the carousel's last
                        // seen index and the region's articles count for the block's teaser tracking.
                        is RegionPromotionTeaser -> {
                            // With no region promotion in the state, an empty RegionPromotion is
                            // used, so the block still draws and regionArticleList becomes an
                            // empty list.
                            val local = state.regionPromotion ?: RegionPromotion(emptyList(), null, null, null)
                            // This is written into the block on every composition, so it always
                            // follows the latest state.regionPromotion, not the one of the first
                            // draw.
                            block.regionArticleList = local.articles
                            RegionPromotionCompose(
                                RegionPromotionData(block, local),
                                onTeaserItemTap = controller::openNewsSection,
                                onLastIndexUpdated = { block.worldCarouselIndex = it },
                                sectionConfig = SectionConfig(isRegion = true),
                                navigateToTheRegion = { controller.openRegion() },
                                saveRegion = controller.saveDefaultRegion,
                                changeRegion = controller::openRegionPicker,
                            )
                        }
                        // The promo and deals banners (their article and ad cards), breaking news, the top list and the recap.
                        is PromoBannerTeaser, is DealsBannerTeaser -> PromoBannerFactory.create(block).let { banner ->
                            PromoBanner(banner, { ArticleItemContent(banner, controller).renderArticleItem(it) }, { AdTeaserContent(controller).renderAdTeaser(it) }, controller::onBannerClick)
                        }
                        is BreakingNewsTeaser -> BreakingNews(block.title.orEmpty(), BreakingNewsTeaserAction(controller, block))
                        is TopListTeaser -> TeaserTopListTeaser(block.articleList.orEmpty(), block.title, block.subtitle, SectionConfig(), block.action, controller::openNewsSection)
                        // The recap's view model comes from the activity's (Hilt's) factory.
                        is RecapTeaser -> CompositionLocalProvider(LocalViewModelStoreOwner provides LocalContext.current as ViewModelStoreOwner) {
                            // The same cast as the weather block applies here; any view model
                            // Recap asks for resolves against the activity, not against this
                            // fragment.
                            Recap(block.articleList.orEmpty(), block.title, block.subtitle, SectionConfig(), controller::openNewsSection, block.action)
                        }
                    }
                }
            }
            // Drawn after the list in the Box, so it sits on top of it. It shows while a feed that
            // already has teasers reloads; the first empty load returned earlier with the spinner.
            PullRefreshIndicator(state.isLoading, refreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
