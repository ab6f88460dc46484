package video.playlist

import androidx.compose.runtime.Composable
import com.dallania.module.network.model.VideoProductionComponent
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.embed.MCDPGVideoEmbed

/** A video of the video platform in an article: the media SDK's video embed of its production. */
@Composable
fun VideoProductionView(
    videoProductionComponent: VideoProductionComponent,
    onLinkClicked: (String) -> Unit,
    entertainmentEmbedViewPool: MCDPGEmbedViewPool,
) {
    videoProductionComponent.productionId?.let { MCDPGVideoEmbed(intent = MCDPGVideoIntent.ProductionIdIntent(it)) }
}
