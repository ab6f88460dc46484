/*
 * Posts a lead form submission as JSON to a given host, wrapping the form data, the auction id and
 * the fixed output layout in a Submission. submit reports success as a Boolean instead of
 * throwing.
 */
package leadform

import be.pellatix.advertising.banner.leadform.Submission
import converter.JsonConverter
import http.HttpClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlin.coroutines.cancellation.CancellationException

internal class SubmissionConnectionManager(
    private val host: String,
    private val jsonInstance: Json = JsonConfig.json,
    private val httpClient: HttpClient = HttpClient.create(),
    private val output: JsonElement
) {

    /**
     * Returns false on any exception, including encoding failures; cancellation is rethrown.
     * Returns true once post returns without throwing.
     */
    suspend fun submit(formData: JsonElement?, auctionId: String?): Boolean {
        try {
            val submissionPayload = Submission(
                layout = output,
                data = formData,
                auctionId = auctionId
            )
            // Encoded with the shared lenient settings by default.
            val requestBody = JsonConverter.encodeToString(submissionPayload, jsonInstance)
            httpClient.post(
                url = host,
                body = requestBody,
                contentType = "application/json",
                timeoutInMillis = 5000
            )

            return true
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            return false
        }
    }
    companion object

}
