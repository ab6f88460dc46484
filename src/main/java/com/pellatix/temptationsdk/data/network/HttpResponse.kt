/*
 * Pairs an HTTP status code with a non-null response body of any type.
 */
package com.pellatix.temptationsdk.data.network

class HttpResponse(val responseCode: Int, val data: Any)
