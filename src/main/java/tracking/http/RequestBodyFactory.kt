package tracking.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodyFactory {
    /**
     * Parses the raw request to a [RequestBody] object.
     *
     * @param requestBody the body that you want to make
     * @param mediaType the content type that needs to passed with the body of the request
     */
    fun createRequestBody(requestBody: String, mediaType: String): RequestBody =
        requestBody.toRequestBody(parseMediaType(mediaType))

    /**
     * toMediaType throws on a malformed content type. From post, this happens outside execute, so
     * it is not turned into a RequestException.
     */
    private fun parseMediaType(mediaType: String) = mediaType.toMediaType()
}
