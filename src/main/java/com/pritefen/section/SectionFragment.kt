package com.pritefen.section

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.article.section.ArticleSectionController
import app.article.section.SectionViewModel
import app.quavibex.PillType
import app.quavibex.PillsNavigation
import app.quavibex.QuaviBexItem
import be.pellatix.android.news.mobile7sur7.R
import cleanup.SectionCleanupViewModel
import com.dallania.module.network.model.DuoTeaser
import com.dallania.module.network.model.TelviRoTeaser
import com.dallania.module.network.model.UnoTeaser
import com.dallania.module.network.model.WeatherDetailTeaser
import app.section.teasers.SectionConfig
import app.weather.WeatherDetail
import app.weather.WeatherDetailMapper
import app.teaser.DuoTeaserCompose
import uno.UnoTeaser as UnoTeaserView
import dagger.hilt.android.internal.managers.FragmentComponentManager
import feed.SectionState
import kotlinx.coroutines.launch
import location.LocationHelper
import telviro.TelviRoMapper
import telviro.showTelviRo
import section.SectionInjector

/**
 * A section screen: the section's feed in the layout's compose_article_list view, the pill bar
 * above the teasers. A tap on a teaser or a pill goes through the section controller.
 */
abstract class SectionFragment(@LayoutRes contentLayout: Int) : BaseSectionFragment(contentLayout) {

    /** The region whose feed the screen shows; only the region tab sets it. */
    open var regionKey: String = ""

    val sectionController: ArticleSectionController get() = sectionConfig

    val viewModel: SectionViewModel get() = teaserViewModel

    private val listHolder: SectionCleanupViewModel by viewModels()

    private var injected = false

    /** As Hilt's generated base does: the first attach fills the services from the activity's fragment component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as SectionInjector).injectSectionFragment(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView?>(R.id.compose_article_list)?.let { initComposeView(it, true) }
    }

    /** Shows the feed in composeView; showPillBar false leaves the pill bar out. */
    fun initComposeView(composeView: ComposeView, showPillBar: Boolean) {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val state by teaserViewModel.uiState.collectAsState()
            SectionList(state, showPillBar, listHolder.listState, sectionConfig) {
                // The weather block asks for the device's location; granted, the section loads anew.
                LocationHelper.requestLocationPermission(requireActivity(), requireActivity()) { loadSection(argKey) }
            }
        }
    }

    fun scrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch { listHolder.listState.scrollToItem(0) }
    }

    open fun onRefresh() = loadSection(argKey)

    open fun onNavigationItemReselected() = scrollToTop()

    override fun onChanged() = scrollToTop()
}

@Composable
private fun SectionList(state: SectionState, showPillBar: Boolean, listState: LazyListState, controller: ArticleSectionController, requestLocation: () -> Unit) {
    if (state.isLoading && state.teasers.isEmpty()) {
        CircularProgressIndicator(Modifier.padding(16.dp))
        return
    }
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        if (showPillBar && state.pillItems.isNotEmpty()) {
            item {
                PillsNavigation(
                    state.pillItems.map { QuaviBexItem(PillType.SECTION, it.title.orEmpty(), it.url.orEmpty(), false) },
                    controller::openSectionFromAttr,
                )
            }
        }
        // Each block in its teaser; blocks of the other types show nothing yet.
        items(state.teasers) { block ->
            when (block) {
                is UnoTeaser -> UnoTeaserView(block.safeArticle, controller::openNewsSection, SectionConfig())
                is DuoTeaser -> DuoTeaserCompose(block.articleList, controller::openNewsSection, SectionConfig())
                // The weather detail reads the place from the activity's main view model (its weather data).
                is WeatherDetailTeaser -> CompositionLocalProvider(LocalViewModelStoreOwner provides LocalContext.current as ViewModelStoreOwner) {
                    WeatherDetail(WeatherDetailMapper(LocalContext.current).toUiModel(block), controller::openUri, requestLocation)
                }
                is TelviRoTeaser -> showTelviRo(TelviRoMapper().map(block), controller::openUri)
            }
        }
    }
}
