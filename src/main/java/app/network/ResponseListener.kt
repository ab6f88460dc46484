/*
 * Callback pair receiving an HttpResponse on success or on error.
 */
package app.network

interface ResponseListener {
  fun onResponse(response: HttpResponse)

  fun onError(response: HttpResponse)
}
