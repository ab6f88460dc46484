package app.mibevan

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.DeepLinkHandler
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.embed.MCDPGVideoEmbed
import video.playlist.VideoPlayListViewModel
import video.playlist.VideoPlaylist

/**
 * The video tab: the first video of the playlist in the video player, the playlist below it. The
 * playlist is the production that the tab's deep link names (the last number of its
 * "deeplink_videos" link), else the dynamic config's VIDEO_PLAYLIST_ID. A teaser's link is opened
 * as the app's deep link. The view model comes from the activity's (Hilt) view model factory.
 */
@Composable
fun showVideoDestination(
    navArgs: Bundle?,
    backEvents: Flow<Unit>,
    onBackPressed: () -> Unit
) {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: VideoPlayListViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    val productionId = navArgs?.getString("deeplink_videos")
        ?.let { Regex("(\\d+)/?$").find(it)?.groupValues?.get(1) }
        ?: DynamicConfigUtils.getStringOrDefault(arrayOf("VIDEO_PLAYLIST_ID"), "")
    if (productionId.isEmpty()) return

    val state by viewModel.state.collectAsState()
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        state.videoPlayListVideos.firstOrNull()?.let { first ->
            MCDPGVideoEmbed(
                intent = MCDPGVideoIntent.ProductionIdIntent(first.id, PlaybackOptions(autoPlay = true)),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        VideoPlaylist(
            videoProductionId = productionId,
            onLinkClicked = { (activity as? DeepLinkHandler)?.handleDeepLink(Uri.parse(it)) },
            viewModel = viewModel,
        )
    }
}
