/*
 * Wraps the Temptation SDK's resolve call as a coroutine Flow of Result values. The SDK instance
 * is obtained once at construction from the application and base URL. Each collection of
 * getWallTemplateFlow starts a resolve whose callback connects every returned wall's action and
 * analytics events back to this resolver, then emits the response. Errors arrive as Result.failure
 * rather than thrown exceptions.
 */
package app.paywall

import android.app.Application
import app.action.ActionHandler
import app.config.serverUrl
import com.pritefen.paywall.TemptationAnalyticsHelper
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class TemptationResolver(
    private val application: Application,
    val actionHandler: ActionHandler,
    private val analyticsHelper: TemptationAnalyticsHelper = TemptationAnalyticsHelper(),
) {

    private val baseUrl: String = serverUrl("https://temptation.api.example")
    private val temptation: Temptation

    init {
        val bundle = TemptationInitBundle(application, baseUrl)
        temptation = Temptation.getInstance(bundle)
    }


    /**
     * Cancelling the collector runs awaitClose, which cancels the pending SDK request if one was
     * returned; the flow never closes itself, so collectors must stop it, for example with
     * first().
     */
    fun getWallTemplateFlow(request: ResolveRequest): Flow<Result<ResolveResponse>> = callbackFlow {
        val cancellable = temptation.resolve(request, ResolveCallback(this, this@TemptationResolver))
        awaitClose {
            cancellable?.cancel("")
        }
    }

    private class ResolveCallback(
        private val channel: ProducerScope<Result<ResolveResponse>>,
        private val resolver: TemptationResolver,
    ) : ResolveDelegate {
        /**
         * trySend does not suspend, since this callback cannot; the error type is dropped and only
         * the exception reaches the collector.
         */
        override fun error(sdkErrorType: SdkErrorType, error: Exception) {
            channel.trySend(Result.failure(error))
        }

        override fun success(resolveResponse: ResolveResponse) {
            // Delegates are set before emitting, so views handed to the collector already forward
            // actions to actionHandler and analytics to trackAnalytics.
            resolveResponse.payWalls.forEach { wall ->
                wall!!.view.actionDelegate = object : ActionDelegate {
                    override fun onActionEvent(action: Action) {
                        resolver.actionHandler.handle(action)
                    }
                }
                wall.view.analyticsDelegate = object : AnalyticsDelegate {
                    override fun onAnalyticsEvent(analyticsEvent: Array<out MutableMap<String, Any?>>) {
                        resolver.trackAnalytics(analyticsEvent)
                    }
                }
            }
            channel.trySend(Result.success(resolveResponse))
        }
    }

    private fun trackAnalytics(analyticsEvent: Array<out MutableMap<String, Any?>>) {
        analyticsEvent.forEach { event ->
            analyticsHelper.trackAnalytics(event)
        }
    }
}
