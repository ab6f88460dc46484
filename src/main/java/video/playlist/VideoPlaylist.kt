/*
 * Renders the video playlist as a column of compact teasers, starts a load for the given
 * production id, and sends each click to analytics and then to the link callback.
 */
package video.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.search.TeaserItemView
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun VideoPlaylist(
    videoProductionId: String,
    onLinkClicked: (String) -> Unit,
    viewModel: VideoPlayListViewModel = viewModel()
) {
    // Reruns whenever videoProductionId changes, though the ViewModel ignores the load once its
    // list is filled.
    LaunchedEffect(videoProductionId) {
        viewModel.loadVideoPlayList(videoProductionId = videoProductionId)
    }

    // Recomposes whenever the ViewModel publishes a new state.
    val state by viewModel.state.collectAsState()

    Column(
        modifier = Modifier.background(
            colorResource(
                id = R.color.recommendation_bg_color
            )
        )
    ) {
        val context = LocalContext.current

        // The zero-based index is sent as the tracked position; items without a detailUrl are
        // still tracked but do not navigate.
        state.videoPlayListVideos.forEachIndexed { index, item ->
            TeaserItemView(
                item = item,
                onClick = {
                    viewModel.trackTeaserClick(item.title, index)
                    item.detailUrl?.let { onLinkClicked(it) }
                },
                sectionConfig = SectionConfig(
                    forceImageGradient = false,
                    teaserLayoutFormat = SectionStyle.COMPACT,
                ),
            )
        }
    }
}
