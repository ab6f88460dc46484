/*
 * Decides whether to ask the user to report a stuck game screen, and sends that report. Web view
 * debug data becomes an optional payload, which is combined with the request setting from
 * stateUsecase and a local reported flag. Each of the three public actions sets that flag first,
 * which turns the prompt off for this instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus

class ReportScreenStuckUsecase internal constructor(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
    private val converter: ScreenStuckPayloadConverter,
    private val stateUsecase: AmaliaGameStuckReportRequestStateUsecase
) {
    /**
     * Nothing here resets this to false, so once any action runs, askForReportScreenStuck stays
     * false.
     */
    private val isReported = MutableStateFlow(false)

    /**
     * Built once, but each collector runs the filter and map on its own collection of
     * debugDataUsecase.data.
     */
    private val screenStuckFlow = getScreenStuckFlow()

    // Emits a payload only when the screenshot verification reported errors, otherwise null.
    private fun getScreenStuckFlow(): Flow<ScreenStuckPayload?> {
        return debugDataUsecase.data
            .filter { it.data.webViewState is AmaliaGameWebViewDebugData.WebViewState.Ready }
            .map {
                // The cast depends on the filter above, which passes only Ready states.
                val status = (it.data.webViewState as AmaliaGameWebViewDebugData.WebViewState.Ready).screenshotVerifyStatus
                when (status) {
                    is ScreenshotVerifyStatus.Ready -> {
                        val hasErrors = status.errors.isNotEmpty()
                        if (hasErrors) converter.from(it.data.gameConfig, status.screenshotVerifyDebugData) else null
                    }

                    ScreenshotVerifyStatus.UnknownFailure, ScreenshotVerifyStatus.Verifying -> null
                }
            }
    }

    /**
     * combine emits only after all three sources have emitted at least once. distinctUntilChanged
     * drops repeats, such as true followed by true.
     */
    val askForReportScreenStuck: Flow<Boolean> = combine(
        stateUsecase.shouldRequest,
        screenStuckFlow,
        isReported
    ) { shouldRequest, screenStuckPayload, isReported ->
        shouldRequest && screenStuckPayload != null && !isReported
    }.distinctUntilChanged()

    fun ignoreReport() {
        isReported.value = true
    }

    suspend fun markStopAskingForReport() {
        // The flag is set before the suspending call, so the prompt is hidden even while
        // markStopRequest is still running.
        isReported.value = true
        stateUsecase.markStopRequest()
    }

    suspend fun reportScreenStuck() {
        isReported.value = true
        // Uses the first Ready state's result. If it has no errors, or the source ends first,
        // nothing is sent, but the flag stays set.
        val payload = screenStuckFlow.firstOrNull() ?: return
        reporting.reportImage(
            "screen_stuck",
            payload.image,
            payload.log
        )
    }
}
