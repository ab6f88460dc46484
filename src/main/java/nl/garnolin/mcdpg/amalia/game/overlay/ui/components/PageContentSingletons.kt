package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Suppress("all")
@PublishedApi
internal object PageContentSingletons {
    @JvmField
    val lambda1: @Composable () -> Unit = @Composable {
        // A null config with no-op handlers: tracking events, errors, close and share are all
        // silently dropped.
        PageContent(
            config = null,
            onTrackPlayerEvent = { _: AmaliaGamePlayerTrackingEvent -> },
            onError = { _: AmaliaGameException -> },
            onClose = {},
            onShare = {},
            toolbarType = ToolbarType.Default
        )
    }
}
