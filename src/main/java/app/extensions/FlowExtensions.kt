/*
 * Turns a callback-based HTTP call into a one-value flow, then maps each response body through a
 * caller's parser. A listener failure surfaces as ServiceError.ResponseError, which serviceFlow's
 * outer catch sends to onError, as it does null bodies. JSON parse failures are rethrown as
 * ServiceError.ParseError.
 */
package app.extensions

import app.network.HttpRequest
import app.network.HttpResponse
import app.network.HttpStack
import app.network.ResponseListener
import errors.ServiceError
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.json.JSONException

internal fun HttpStack.executeRequest(request: HttpRequest): Flow<HttpResponse> = flow {
    // The deferred links the listener to the flow: await suspends until a callback completes it.
    val responseDeferred = CompletableDeferred<HttpResponse>()
    execute(request, object : ResponseListener {
        override fun onFailure(response: HttpResponse) {
            responseDeferred.completeExceptionally(ServiceError.ResponseError(response))
        }

        override fun onSuccess(response: HttpResponse) {
            responseDeferred.complete(response)
        }
    })
    // await rethrows the ResponseError from onFailure, so the flow fails instead of emitting.
    emit(responseDeferred.await())
}

/**
 * Maps each response body through [onSuccess]; failed or body-less responses are passed to [onError].
 */
internal fun Flow<HttpResponse>.serviceFlow(
    onSuccess: (HttpResponse) -> Any?,
    onError: (HttpResponse) -> Unit
): Flow<Any> = flow {
    collect {
        // Each response gets its own one-element flow so the catches act per response; firstOrNull
        // yields the mapped value or null, and null emits nothing.
        flowOf(it).map { httpResp ->
            httpResp.body?.let { body ->
                onSuccess(BodyResponse(httpResp, body))
            }
            ?: throw ServiceError.NullBody("UbResponse has body parameter null", httpResp)
        }.catch { throwable ->
            if (throwable is ServiceError.NullBody) {
                // A null body goes to onError and the inner flow ends empty.
                onError((throwable).response)
            } else {
                throw throwable
            }
        }.catch { throwable ->
            if (throwable is JSONException) {
                // Only JSON failures, such as from onSuccess, are converted; other errors pass
                // unchanged.
                throw ServiceError.ParseError("Parsing exception $throwable")
            } else {
                throw throwable
            }
        }.firstOrNull()?.let { value -> emit(value) }
    }
}.catch { throwable ->
    if (throwable is ServiceError.ResponseError) {
        // Reporting to onError ends the flow normally instead of failing it.
        onError(throwable.response)
    } else {
        throw throwable
    }
}
