/*
 * Shows an embedded player card for one podcast item. The public composable gets a view model for
 * the given mediaId from Koin, collects its state and hands that state, along with the view
 * model's bookmark, play and seek handlers, to a stateless content composable. The content stacks
 * a header, playback controls and a footer inside one Box over a blurred cover image. A preview
 * drives the same content with mock state and no-op handlers.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer.PodcastSingleEmbedFooter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Using mediaId as the view model key gives each media item its own instance within the shared
 * Koin scope, and the same mediaId is passed on as the view model's constructor parameter.
 */
@Composable
internal fun PodcastSingleEmbed(
    mediaId: String,
    modifier: Modifier = Modifier,
    viewModel: PodcastSingleEmbedViewModel =
        koinViewModel(
            key = mediaId,
            scope = AmaliaKoinScopeProvider.get(),
            parameters = { parametersOf(mediaId) },
        ),
) {
    // Each new state emitted by the view model's flow triggers a recomposition of the content
    // below.
    val state by viewModel.state.collectAsState()
    PodcastSingleEmbedContent(
        state = state,
        modifier = modifier,
        onBookmarkClick = viewModel::onBookmarkClick,
        onPlayClick = viewModel::onPlayButtonClick,
        onSeekChange = viewModel::onSeekChange,
        onSeekStart = viewModel::onSeekStart,
        onSeekStop = viewModel::onSeekStop,
    )
}

/**
 * Takes only plain state and callbacks, so the preview can render it without Koin or a view model.
 */
@Composable
private fun PodcastSingleEmbedContent(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    onPlayClick: (state: AmaliaPlayButtonState) -> Unit,
    onSeekChange: (amount: Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BlurredImage(
        modifier =
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(color = PodcastSingleEmbedDefaults.backgroundColor)
                .fillMaxHeight(),
        imageUrl = state.imageUrl ?: "",
        fadeColor = if (state.imageUrl == null) Color.Unspecified else Color.Black.copy(alpha = 0.5f),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp),
        ) {
            PodcastSingleEmbedHeader(
                modifier = Modifier.align(Alignment.TopCenter),
                state = state,
            )

            // Controls and footer are both anchored to the bottom centre. The -32dp offset lifts
            // the controls 32dp, so they still overlap the 48dp footer by 16dp. Box draws children
            // in order, so the footer is drawn on top where they overlap.
            PodcastSingleEmbedControls(
                modifier =
                    Modifier
                        .offset(y = -32.dp)
                        .align(Alignment.BottomCenter),
                state = state,
                onPlayClick = onPlayClick,
                onSeekChange = onSeekChange,
                onSeekStart = onSeekStart,
                onSeekStop = onSeekStop,
            )

            PodcastSingleEmbedFooter(
                modifier = Modifier.height(48.dp).align(Alignment.BottomCenter),
                state = state,
                onBookmarkClick = onBookmarkClick,
            )
        }
    }
}

@Preview
@Composable
fun PodcastSingleEmbedContentPreview() {
    // The fixed 200dp height gives the fillMaxHeight in the content a finite bound in the preview.
    PodcastSingleEmbedContent(
        modifier = Modifier.height(height = 200.dp),
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
        onPlayClick = {},
        onSeekChange = {},
        onSeekStart = {},
        onSeekStop = {},
    )
}
