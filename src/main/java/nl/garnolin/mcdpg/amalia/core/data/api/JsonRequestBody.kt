/*
 * A request body that sends a prebuilt JSON string as UTF-8 bytes.
 */
package nl.garnolin.mcdpg.amalia.core.data.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

internal class JsonRequestBody(
    val json: String
) : RequestBody() {
    /**
     * No charset parameter is declared, but writeTo always writes UTF-8.
     */
    override fun contentType(): MediaType? = "application/json".toMediaType()
    override fun writeTo(sink: BufferedSink) {
        sink.writeString(json, Charsets.UTF_8)
    }
}
