/*
 * Adapts Volley requests to the HttpResponse interface. Parsing turns a 4xx or 5xx status into a
 * VolleyError, and wraps any other status, with its cache headers, in ParsedResponse. Volley then
 * passes the parsed result to deliverResponse, which sends it through the overridable
 * deliverParsed to the optional listener.
 */
package app.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

abstract class BaseRequest(
    method: Int,
    url: String,
    private var listener: Response.Listener<HttpResponse>?,
    errorListener: Response.ErrorListener
) : Request<HttpResponse>(method, url, errorListener) {


    companion object

    public override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<HttpResponse> {
        val statusCode = networkResponse.statusCode
        // Only 400 to 599 count as failures, so a 404 reaches the error listener while a 200 or
        // 304 is treated as success.
        if (statusCode in 400..599) {
            return Response.error(VolleyError(networkResponse))
        }
        return Response.success(
            ParsedResponse(networkResponse),
            HttpHeaderParser.parseCacheHeaders(networkResponse)
        )
    }

    /**
     * Open so subclasses can change delivery; with a null listener the response is dropped
     * silently.
     */
    open fun deliverParsed(response: HttpResponse) {
        listener?.onResponse(response)
    }

    /**
     * Delivers a response to the client by invoking `deliverParsed(reponse)`.
     */
    public override fun deliverResponse(response: HttpResponse) {
        deliverParsed(response)
    }

    class ParsedResponse internal constructor(private val networkResponse: NetworkResponse) : HttpResponse {
        override val statusCode: Int? = networkResponse.statusCode
        override val headers: Map<String, String>? = networkResponse.headers
        /**
         * Decoded as UTF-8 whatever charset the response headers declare.
         */
        override val body: String? = String(networkResponse.data, Charsets.UTF_8)
        override val error: String? = null
    }
}
