/*
 * Contract for running an HttpRequest and reporting through a ResponseListener.
 */
package app.network

interface HttpStack {
  fun execute(request: HttpRequest, listener: ResponseListener)
}
