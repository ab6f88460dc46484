package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

/**
 * What the game web view tells its container: the page loaded, and the game page's events that the
 * container acts on.
 */
internal sealed interface GameWebViewEvent {
    data object GameLoaded : GameWebViewEvent

    data object InGameStarted : GameWebViewEvent

    data object InGameCompleted : GameWebViewEvent

    data class OpenLink(val url: String) : GameWebViewEvent

    /** The page's share [text] and the parameters of the share URL. */
    data class Share(val text: String, val config: Map<String, String>) : GameWebViewEvent

    data class AdBreak(val type: String) : GameWebViewEvent

    data class InGameResult(val value: String, val unit: String, val rank: String?) : GameWebViewEvent

    data class InGameProgress(val value: String, val unit: String, val rank: String?) : GameWebViewEvent
}
