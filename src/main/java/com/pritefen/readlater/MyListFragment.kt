/*
 * Shows the reading-list screen: it titles the toolbar and wires it to the navigation graph, fills
 * the Compose list view, and asks the host activity to fetch the "ReadLater" section content.
 * Inside the composition, a remote-config flag decides between a tabbed layout that also gets
 * podcast taps and a plain article screen. Article taps pass through handleTap to
 * SectionNavigation, and podcast taps pass through handlePodcastTap to playPodcast, which starts
 * the player activity.
 */
package com.pritefen.readlater

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import readlater.articles.ReadLaterScreen
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.MainActivity
import com.pritefen.supermenu.news.SectionNavigation
import com.pritefen.toolbar.Toolbar
import com.pellatix.temptationsdk.data.model.ContentType
import app.base.DeepLinkHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import or.ArticleTapEvent as NavAttribute
import app.supermenu.news.BooleanFunctionWrapper as FunctionBooleanWrapper
import app.readlater.MyListTabs
import mylist.ReadLaterBaseFragment
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import remoteconfig.RemoteConfig
import com.pritefen.compose.MaterialThemeCompose

class MyListFragment(layout: Int = R.layout.fragment_my_list) : ReadLaterBaseFragment(layout) {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.toolbar) as? Toolbar)?.also { toolbar ->
            toolbar.title = getString(R.string.my_list)
            val navController = androidx.navigation.fragment.a_2.a(this)
            val navGraph = navController.graph
            val appBarConfiguration = e8.b_2.a_2(navGraph)
                .c(null)
                .b(FunctionBooleanWrapper { false })
                .a()

            e8.j_2.a(
                toolbar,
                navController,
                appBarConfiguration
            )
        }

        view.findViewById<ComposeView>(R.id.read_later_article_list)
            ?.also { composeView ->
                initArticleList(composeView)
            }

        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed;
        // nothing is fetched when the host is not MainActivity.
        viewLifecycleOwner.lifecycleScope.launch {
            (activity as? MainActivity)?.fetchContent(ContentType.SECTION, "ReadLater")
        }
    }

    private fun playPodcast(podcastId: String) {

        // requireContext throws if the fragment is no longer attached when a podcast tap arrives.
        val context = requireContext()

        val intent = MCDPGAudioIntentFactory.create()
            .createPodcastIntent(
                podcastId,
                false,
                MCDPGAudioPlayerPlaybackMode.default
            )
        context.startActivity(intent)
    }

    private fun openNavigation(
        attributes: NavAttribute,
        articleAttributes: List<String>
    ) {
        // A null DeepLinkHandler is passed when the host activity does not implement it.
        SectionNavigation.handleAttributes(
            attributes,
            articleAttributes,
            androidx.navigation.fragment.a_2.a(this),
            activity as? DeepLinkHandler
        )
    }


    private fun handleTap(
        attributes: NavAttribute,
        articleAttributes: List<String>
    ) {
        openNavigation(attributes, articleAttributes)
    }

    private fun handlePodcastTap(
        podcastId: String
    ) {
        playPodcast(podcastId)
    }

    private fun initArticleList(composeView: ComposeView) {
        // Ties disposal to the fragment's view lifecycle rather than the fragment, so each
        // recreated view gets a fresh composition.
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            val listenLaterFeatureState =
                remoteConfig.isEnabled("FEATURE_LISTEN_LATER", "disabled")
            val podcastTabActive =
                arguments?.getBoolean("podcasts_tab_active")?.takeIf { it } == true

            MaterialThemeCompose {
                // With listen later enabled the list is split into tabs
                if (listenLaterFeatureState) {
                    // Only this branch receives the podcast tap handler.
                    MyListTabs(podcastTabActive, ::handleTap, ::handlePodcastTap)
                } else {
                    ReadLaterScreen(onItemTap = ::handleTap)
                }

            }
        }
    }

    companion object
}
