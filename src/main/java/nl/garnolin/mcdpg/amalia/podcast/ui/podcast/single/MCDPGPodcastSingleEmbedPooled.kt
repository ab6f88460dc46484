package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

// The pooled overload of MCDPGPodcastSingleEmbed (moved here from MCDPGPodcastSingleEmbed.kt, which
// holds the Compose overload): it hosts the view-based embed.
import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewAndViewModel
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

@Suppress("ktlint:standard:function-naming")
private fun createView(
    context: Context,
    mcId: String,
): AmaliaPodcastSingleEmbedViewAndViewModel =
    AmaliaPodcastSingleEmbedViewAndViewModel(context).also { viewModel ->
        viewModel.setMcId(mcId)
        // The update is posted, so it runs after the current pass rather than inside it. The as?
        // casts skip any ancestor that is not a ViewGroup.
        viewModel.setAdditionalViewUpdates { _, binding ->
            // Force a layout of the parent and grandparent once the view has been drawn.
            binding.root.post {
                (binding.root.parent as? ViewGroup)?.forceLayoutChildren()
                (binding.root.parent?.parent as? ViewGroup)?.forceLayoutChildren()
            }
        }
    }

/**
 * Composable that renders a single podcast embed with capabilities for view reuse.
 *
 * @param mcId the mcId of the podcast that you want to render.
 * @param viewPool the viewPool that manages a list of cached views.
 * @param modifier optional parameter to customize the modifier of this composable.
 */
@Composable
fun MCDPGPodcastSingleEmbed(
    mcId: String,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier,
) {
    // Including the mcId in the key gives each podcast its own pool entry, so views for different
    // mcIds never share a key.
    val embedKey = "MCDPGPodcastSingleEmbed_$mcId"
    AmaliaEmbedViewWrapper(
        viewKey = embedKey,
        viewPool = viewPool,
        createView = { context -> createView(context, mcId) },
        modifier = modifier,
    )
}
