/*
 * Gathers what is known of one game's web view for debug reports: the config it was started with,
 * the stage its web view has reached, and the pgsdk events received and sent, both of which start
 * empty. The stage is Idle, Created or Ready, and Ready also carries the state of the screenshot
 * check.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData

/**
 * What is known of the game's web view, for reports of a game that went wrong.
 */
public data class AmaliaGameWebViewDebugData(
    val gameConfig: AmaliaGameConfig,
    val webViewState: WebViewState = WebViewState.Idle,
    val pgsdkEventsReceived: List<String> = emptyList(),
    val pgsdkEventsSent: List<String> = emptyList(),
) {
    /**
     * url is nullable in both later states because WebView.url may be null.
     */
    public sealed interface WebViewState {
        public data object Idle : WebViewState

        public data class Created(val url: String?) : WebViewState

        public data class Ready(val url: String?, val screenshotVerifyStatus: ScreenshotVerifyStatus) : WebViewState {
            public sealed interface ScreenshotVerifyStatus {
                /**
                 * errors is empty when the check passed and holds its one exception when the page
                 * did not change, as GameWebViewDebugDataConverter fills it.
                 */
                public data class Ready(
                    val errors: List<Exception>,
                    val screenshotVerifyDebugData: AmaliaWebViewScreenshotVerifiedDebugData,
                ) : ScreenshotVerifyStatus

                /**
                 * Used when no successful screenshot result was among the verifier results.
                 */
                public data object UnknownFailure : ScreenshotVerifyStatus

                public data object Verifying : ScreenshotVerifyStatus
            }
        }
    }
}
