/*
 * Turns user actions on an article section screen into navigation, deep links, audio playback and
 * analytics calls. Banner, poster and teaser clicks are logged with Analytics2 and their URL is
 * then passed to the optional DeepLinkHandler. In-app screens are opened through the NavController
 * with ids passed in bundles. When deepLinkHandler is null, link, tab and audio actions do
 * nothing, but the analytics calls made before them still run.
 */
package app.article.section

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.TeaserInfo
import com.pritefen.TabDestination
import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute
import com.pritefen.region.onboarding.RegionOnBoardingFragmentDirections
import com.pritefen.supermenu.news.SectionNavigation
import com.zenvafen.core.model.data.AudioBundleTeaserItem
import com.zenvafen.core.model.data.TrackingEvents
import app.analytics.Analytics2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.quavibex.QuaviBexAttribute
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import or.ArticleTapEvent
import com.pritefen.extension2.navigateIfDestinationExists
import com.pritefen.extension2.toAudioMetadata
import features.FeatureFlags
import xp.ShopItemAnalytics
import app.base.DeepLinkHandler
import java.util.UUID

/**
 * uuid gets a new random value for each instance unless the caller passes one. relatedArticlesList
 * is a function, so the list is read again on every openNewsSection call.
 */
class ArticleSectionController(
    val sectionKey: String,
    private val navController: NavController,
    private val deepLinkHandler: DeepLinkHandler?,
    val isRegion: Boolean,
    val isShowTimeStamp: Boolean,
    private val relatedArticlesList: () -> List<String>,
    val uuid: UUID = UUID.randomUUID(),
    private val onTeasersViewed: (List<TeaserInfo>) -> Unit,
    val saveDefaultRegion: () -> Unit,
    val adContext: Context
) {

    /**
     * With a BUFFERED channel, send only suspends once the buffer is full. Through receiveAsFlow,
     * each value reaches just one collector, even when several collect eventFlow.
     */
    private val channel: Channel<String> = Channel(Channel.BUFFERED)

    val eventFlow: Flow<String> = channel.receiveAsFlow()


    var selectedIndex: Int = 0

    /**
     * A null url skips both tracking and navigation. A non-null url is always tracked, even when
     * there is no deepLinkHandler.
     */
    fun onBannerClick(url: String?) {
        url?.let {
            mapOf(
              "banner" to "button",
              "destination" to it
            ).also { params ->
                Analytics2.trackPromotionClick(params)
            }
            deepLinkHandler?.handleDeepLink(Uri.parse(it))
        }
    }

    /**
     * Works like onBannerClick but also logs the poster position, and it is still skipped entirely
     * on a null targetUrl.
     */
    fun onPosterClick(position: Int, targetUrl: String?) {
        targetUrl?.let {
            mapOf(
              "banner" to "poster",
              "position" to position,
              "destination" to it
            ).also { params ->
                Analytics2.trackPromotionClick(params)
            }
            deepLinkHandler?.handleDeepLink(Uri.parse(it))
        }
    }

    /**
     * Uses the same params as a banner click but sends them through trackEvent under
     * "teaser_click", not trackPromotionClick.
     */
    fun onTeaserClick(url: String?) {
        url?.let { link ->
            mapOf(
              "banner" to "button",
              "destination" to link
            ).also { params ->
                Analytics2.trackEvent("teaser_click", params)
            }
            deepLinkHandler?.handleDeepLink(Uri.parse(link))
        }
    }


    fun openNewsSection(navAttr: ArticleTapEvent) {
        SectionNavigation.handleAttributes(
            attr = navAttr,
            list = relatedArticlesList(),
            findNavController = navController,
            deepLinkHandler = deepLinkHandler,
            )
    }


    fun openCollections(navAttr: ArticleTapEvent) {
       val bundle = bundleOf("articleId" to navAttr.articleId)
        navController.navigateIfDestinationExists(
          R.id.action_to_collections_screen,
          bundle
        )
    }

    /**
     * The explicit invoke is needed because this member function has the same name as the
     * constructor property. A plain call would resolve to the member function and recurse.
     */
    fun onTeasersViewed(teasersViewed: List<TeaserInfo>) {
        onTeasersViewed.invoke(teasersViewed)
    }

    fun openDossier(dossierId: String) {
        navController.navigate(
          R.id.action_to_dossier_screen,
          bundleOf("dossierId" to dossierId)
        )
    }

    /**
     * Returns null, and opens nothing, when there is no deepLinkHandler.
     */
    private fun openFun(): Unit? {
        return deepLinkHandler?.openScreen(
          TabDestination.FUN,
          hashMapOf(),
        )
    }

    fun openRegion(): Unit? {
        return deepLinkHandler?.openScreen(
          TabDestination.REGION,
          hashMapOf(),
        )
    }

    /**
     * Suspends while the channel buffer is full.
     */
    suspend fun emitEmpty() {
        channel.send("")
    }

    /**
     * From the region onboarding destination this uses the Safe Args direction. From anywhere else
     * it uses the article-screen action.
     */
    fun openRegionPicker() {
        if (navController.currentDestination?.id == R.id.on_boarding_region) {
            navController.navigate(RegionOnBoardingFragmentDirections.actionOnBoardingRegionToSelectRegions())
        } else {
            navController.navigate(R.id.action_article_screen_to_region_picker)
        }

    }

    /**
     * Both Details variants put the route itself in the bundle. Home switches to the FUN tab, and
     * every other route is ignored.
     */
    fun openGames(route: GamesDestinationRoute) {
        when (route) {
            is GamesDestinationRoute.Details.FromHome, is GamesDestinationRoute.Details.Standalone -> {
                navController.navigate(
                  R.id.action_to_fun_games_destination_screen,
                  bundleOf("route" to route)
                )
            }

            GamesDestinationRoute.Home -> {
                openFun()
            }

            else -> {}
        }
    }

    fun trackShopItem(shopItemAnalytics: ShopItemAnalytics) {
        Analytics2.trackPromotionClick(shopItemAnalytics.toParams())
    }
    private fun trackCarouselSwipe(arrow: String) {
        mapOf(
          "event" to "navigation_carousel",
          "direction" to arrow,
        ).also { params ->
            Analytics2.trackEvent("carousel_swipe", params)
        }
    }


    /**
     * Only moves between adjacent pages are logged. For example, 2→3 logs "Right" and 3→2 logs
     * "Left", while a jump from 0→4, or an unchanged index, logs nothing.
     */
    fun onCarouselPageChanged(currentIndex: Int, newIndex: Int) {
        // Track swipe
        val index = kotlin.math.abs(currentIndex - newIndex)
        if (index == 1) {
            if (newIndex > currentIndex) {
                // Right
                trackCarouselSwipe("Right")
            } else if (newIndex < currentIndex) {
                // Left
                trackCarouselSwipe("Left")
            }
        }
    }
    /**
     * A null list does nothing. Items with a null event are skipped, and a null value is sent as
     * empty params.
     */
    private fun trackEvents(trackingEvents: List<TrackingEvents>?) {
        trackingEvents?.forEach { item ->
            val event = item.event
            if (event != null) {
                val params = item.value?.toHashMap() ?: hashMapOf()
                Analytics2.trackEvent(event, params)
            }
        }
    }

    /**
     * The destination label comes from the controller's isRegion flag, not from the tapped link.
     */
    private fun trackPillBar(sectionName: String, hotTopicSectionName: String, isLiveNews: Boolean) {
        Analytics2.trackPillBarClick(
          mapOf(
            "pill_bar" to sectionName,
            "section" to hotTopicSectionName,
            "destination" to if (isRegion) "regio" else "news",
            "trending" to isLiveNews,
          )
        )
    }
    fun openUri(uri: String) {
        deepLinkHandler?.handleDeepLink(Uri.parse(uri))
    }

    /**
     * Events are tracked before the link is opened, so they are logged even when no handler is
     * available.
     */
    fun openUriWithEvents(uri: String, trackingEvents: List<TrackingEvents>?) {
        trackEvents(trackingEvents)
        openUri(uri)
    }

    /**
     * The section name is the last path segment. For example, ".../sections/sport" gives "sport",
     * but a trailing slash gives "" because split ends with an empty element.
     */
    fun openSectionFromAttr(attr: QuaviBexAttribute) {
        SectionNavigation.openLink(
            title = attr.title,
            uri = attr.uri,
            trending = attr.trending,
            deepLinkHandler = deepLinkHandler,
            emitClickEvent = { sectionName, sectionLink, isLiveNews ->
                // Only section links carry a section name in their path
                val hotTopicSectionName = if (sectionLink.contains("sections")) {
                    sectionLink.split("/").lastOrNull() ?: ""
                } else {
                    ""
                }
                this.trackPillBar(sectionName, hotTopicSectionName, isLiveNews)
            }
        )
    }

    /**
     * Passes the flag key with the value "disabled" to FeatureFlags.hasValue and returns its
     * answer unchanged.
     */
    fun getIsLiveVideoLabelEnabled(): Boolean {
        return FeatureFlags.hasValue("FEATURE_LIVE_VIDEO_LABEL", "disabled")
    }

    /**
     * Playback always starts at the first item, so items must not be empty.
     */
    fun playAudioBundle(items: List<AudioBundleTeaserItem>) {
        playAudioQueue(items, 0)
        mapOf(
            "name" to "bundel afspelen",
            "type" to "button",
        ).also {
            Analytics2.trackEvent("click", it)
        }
    }

    fun playAudioQueue(teasers: List<AudioBundleTeaserItem>, startIndex: Int) {
        // The queue always loops and uses the default playback mode.
        val audioIntentFactory = MCDPGAudioIntentFactory.create()
        val queue = teasers.map { it.toAudioMetadata() }
        val loopQueue = true
        val intent = audioIntentFactory.createQueuedArticleAudioIntent(
            queue,
            startIndex,
            loopQueue,
            MCDPGAudioPlayerPlaybackMode.default,
        )
        (deepLinkHandler as? Activity)?.startActivity(intent)

        // startIndex must be a valid index into teasers. Otherwise this throws
        // IndexOutOfBoundsException after the player activity has already been started.
        val selectedQueueItem = teasers[startIndex]
        trackEvents(selectedQueueItem.trackingEvents)
    }
}
