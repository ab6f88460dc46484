package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@Suppress("all")
@PublishedApi
internal object PageContentSingletons {
    @JvmField
    val lambda1: @Composable () -> Unit = @Composable {
        // A null URL with no-op handlers: tracking events, exceptions, SDK version and account
        // errors are all silently dropped.
        PageContent(
            pageContentUrl = null,
            onTrackingEvent = { _: AmaliaGamePlayerTrackingEvent -> },
            onException = { _: AmaliaGameException -> },
            onSdkVersionError = {},
            onAccountErrorCallback = {},
            toolbarType = ToolbarType.Default
        )
    }
}
