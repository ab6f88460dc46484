/*
 * Shows what replaces the video once playback has ended, using a VideoViewState.Ended. The poster
 * image fills a Box. A darkened Column on top holds a replay button and, only when there are any,
 * a grid of recommended productions. Replay passes the state's playable back to the controller.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoRecommendationGrid
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.component.VideoReplayButton
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.PreviewVideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.getPreviewVideoViewEndedState

@Composable
internal fun VideoEndedContainer(
    controller: VideoController,
    state: VideoViewState.Ended,
    modifier: Modifier = Modifier
) {
    // Semi-transparent overlay drawn over the poster image
    val overlayColor = AmaliaColors.Black.copy(alpha = 0.6f)
    Box(
        modifier = modifier,
    ) {
        // This is declared first, so the Box draws it beneath the overlay column. A null
        // contentDescription lets accessibility services skip it as decorative.
        AsyncImage(
            model = state.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
        // The background comes before padding, so the tint also covers the 10dp edge.
        Column(
            modifier = Modifier
                .background(overlayColor)
                .fillMaxSize()
                .padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            VideoReplayButton(
                onClick = { controller.onReplay(state.playable) },
            )
            // With an empty list only the replay button shows.
            if (state.recommendations.isNotEmpty()) {
                VideoRecommendationGrid(productions = state.recommendations)
            }
        }
    }
}

@Preview
@Composable
internal fun PreviewVideoEndedContainer(
    showRecommendations: Boolean
) {
    // This reuses the shared preview state and changes only its recommendations: four identical
    // entries or an empty list.
    val state = getPreviewVideoViewEndedState().copy(
        recommendations = if (showRecommendations) List(4) {
            ProductionInfo(title = "Recommendation")
        } else emptyList()
    )
    // A 16:9 ratio at full width gives a player-shaped frame. For example, 360dp wide gives
    // 202.5dp tall.
    VideoEndedContainer(
        controller = PreviewVideoController,
        state = state,
        modifier = Modifier
            .aspectRatio(16f / 9f)
            .fillMaxWidth(),
    )
}
