/*
 * Fetches a creative's enrichment JSON over HTTP and decodes it into a CreativeEnrichmentModel,
 * yielding null on any handled failure. fetch builds the URL from a fixed host, the creative id
 * and a .json suffix, calls the client with a 5000 timeout and passes the body to the decoder.
 */
package leadform

import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentModel
import banner.common.Logger2
import http.HttpClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class CreativeEnrichmentConnectionManager(
    private val jsonInstance: Json = JsonConfig.json,
    private val httpClient: HttpClient = HttpClient.create(),
) {
    /**
     * A null body decodes to null rather than throwing, while malformed JSON throws
     * SerializationException, which fetch catches.
     */
    private fun decodeCreativeEnrichment(response: String?) = response?.let {
        jsonInstance.decodeFromString<CreativeEnrichmentModel>(it)
    }

    suspend fun fetch(creativeId: String?): CreativeEnrichmentModel? {
        // Null or empty ids return null without any network call.
        if (creativeId.isNullOrEmpty()) {
            Logger2.warning("creativeId was null or empty")
            return null
        }

        return try {
            // For id abc the URL is the host followed by abc.json.
            val response = httpClient.get(
                "$CREATIVE_ENRICHMENT_HOST$creativeId$CREATIVE_ENRICHMENT_EXTENSION",
                5000,
            )

            decodeCreativeEnrichment(response)
        } catch (ex: ResponseException) {
            Logger2.error("response exception: $ex", ex)
            null
        } catch (ex: RequestException) {
            Logger2.error("request exception: $ex", ex)
            null
        }
        catch (ex: SerializationException) {
            Logger2.error("Serialization exception: $ex", ex)
            null
        }
    }
    companion object {
        private const val CREATIVE_ENRICHMENT_HOST = "https://cdn.example/creative-enrichments/"
        private const val CREATIVE_ENRICHMENT_EXTENSION = ".json"
        internal fun create() = CreativeEnrichmentConnectionManager()
    }
}
