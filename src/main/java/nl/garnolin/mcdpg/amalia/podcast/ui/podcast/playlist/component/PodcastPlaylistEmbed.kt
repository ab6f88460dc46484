/*
 * Renders an embedded podcast playlist card from a view model's state. The public composable gets
 * a view model keyed by the playlist slug, collects its state, and passes that state and the view
 * model's handlers to a private stateless content function. The content draws a blurred backdrop
 * from the state's image URL and a header. Below the header it shows either the about text alone,
 * or the playback controls, footer and episode list. The about flag chooses between those two
 * layouts, and the loaded flag chooses between real episode rows and skeleton rows.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model key is the slug's string form, so embeds with different slugs get separate view
 * models; the slug is also passed as a constructor parameter.
 */
@Composable
internal fun PodcastPlaylistEmbed(
    slug: PodcastPlaylistSlug,
    modifier: Modifier = Modifier,
    viewModel: PodcastPlaylistEmbedViewModel = koinViewModel(
        key = slug.toString(),
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(slug) },
    ),
) {
    // collectAsState recomposes this function each time the view model emits a new state.
    val state by viewModel.state.collectAsState()
    // Handlers are passed as function references, so the content only sees callbacks and never
    // holds the view model.
    PodcastPlaylistEmbedContent(
        state,
        viewModel::onEpisodeClick,
        viewModel::onPlayButtonClick,
        viewModel::onSeekChange,
        viewModel::onSeekStart,
        viewModel::onSeekStop,
        viewModel::onToggleAbout,
        modifier,
    )
}

/**
 * Everything shown comes from the state argument and every interaction leaves through a callback,
 * so this function can be driven by any state value.
 */
@Composable
private fun PodcastPlaylistEmbedContent(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (progress: Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null image URL is passed as an empty string, and the fade overlay then becomes transparent
    // instead of a 25% black tint.
    BlurredImage(
        state.imageUrl.orEmpty(),
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(PodcastPlaylistEmbedDefaults.backgroundColor)
            .fillMaxWidth(),
        fadeColor = if (state.imageUrl == null) Color.Transparent else Color.Black.copy(alpha = 0.25f),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                PodcastPlaylistEmbedHeader(state, onToggleAbout)

                // While the about text is shown, it replaces the controls, the footer and the
                // episode list below; it scrolls within its own area so long text stays reachable.
                if (state.isAboutShown) {
                    Text(
                        state.aboutText,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .verticalScroll(rememberScrollState()),
                        color = AmaliaColors.White,
                    )
                } else {
                    PodcastPlaylistEmbedControls(
                        state,
                        onPlayClick,
                        onSeekChange,
                        onSeekStart,
                        onSeekStop,
                        Modifier.fillMaxWidth(),
                    )
                    PodcastPlaylistEmbedFooter(state, Modifier.fillMaxWidth())
                }
            }
            // The list is left out of composition entirely while the about text is open, so its
            // rows are not laid out at all.
            if (!state.isAboutShown) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    if (state.isLoaded) {
                        // A divider is drawn above every row except the first, so n episodes give
                        // n-1 dividers; three episodes give two.
                        itemsIndexed(state.episodeItems) { index, item ->
                            if (index > 0) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    color = AmaliaColors.White.copy(alpha = 0.2f),
                                )
                            }
                            // The click lambda captures this row's item, so the view model is told
                            // which episode was tapped.
                            PodcastPlaylistEmbedItem(
                                item,
                                { onEpisodeClick(item) },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    } else {
                        // Placeholder rows while the playlist is loading
                        items(4) {
                            PodcastPlaylistEmbedSkeletonItem(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }
}
