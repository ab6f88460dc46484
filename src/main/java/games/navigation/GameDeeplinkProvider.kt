/*
 * Turns game link URLs into DeepLinkData by resolving them on the IO dispatcher. Each result goes
 * to a shared flow first and then to a callback given for that call. All requests run in one scope
 * on the main dispatcher, and close cancels that scope, so requests made after it never run.
 */
package games.navigation

import android.net.Uri
import app.deeplink.DeepLinkData
import app.deeplink.DeepLinkRequest
import app.deeplink.DeeplinkUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameDeeplinkProvider internal constructor(
    mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val deeplinkUseCase: DeeplinkUseCase
) {
    private val scope = CoroutineScope(mainDispatcher)
    /**
     * There is no replay and no buffer, so emit waits until the current collectors take each
     * value, and a value emitted while nothing collects is lost.
     */
    private val eventsFlow = MutableSharedFlow<DeepLinkData>()

    fun getDeeplinkFlow(): SharedFlow<DeepLinkData> = eventsFlow.asSharedFlow()

    private fun handleDeeplink(
        request: DeepLinkRequest,
        onDeeplinkFlowEmitted: (DeepLinkData) -> Unit
    ) {
        scope.launch {
            // Only the resolution runs on the IO dispatcher. The emit and the callback run back on
            // the main dispatcher, in that order.
            val navBundle = withContext(ioDispatcher) { deeplinkUseCase.handleDeepLink(request) }
            eventsFlow.emit(navBundle)
            onDeeplinkFlowEmitted(navBundle)
        }
    }

    fun openDeeplink(url: String, onDeeplinkFlowEmitted: (DeepLinkData) -> Unit) {
        try {
            val deeplink = Uri.parse(url)
            handleDeeplink(DeepLinkRequest(deeplink), onDeeplinkFlowEmitted)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun close() {
        scope.cancel()
    }
}
