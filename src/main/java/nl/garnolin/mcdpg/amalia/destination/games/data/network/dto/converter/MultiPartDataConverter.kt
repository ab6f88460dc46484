/*
 * Turns an ImageLogPostDto into Ktor multipart form parts: the tag as a plain field, the body
 * encoded to a JSON string under "payload", and the image bytes as a JPEG file part. The Json
 * instance comes from the injected provider, so the payload follows that client's serialization
 * settings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter

import io.ktor.client.request.forms.formData
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto

internal class MultiPartDataConverter(
    jsonProvider: AmaliaBffNetworkClientJsonProvider
) {

    val json: Json = jsonProvider.json

    fun from(dto: ImageLogPostDto): List<PartData> {
        // Encoded before the form is built, so a serialization failure throws here and no parts
        // are returned.
        val body = json.encodeToString(dto.body)
        return formData {
            append("tag", dto.tag)
            append("payload", body)
            appendInput(
                key = "image",
                headers = Headers.build {
                    append(HttpHeaders.ContentDisposition, "filename=image.jpeg")
                    append(HttpHeaders.ContentType, ContentType.Image.JPEG.toString())
                }
            ) {
                buildPacket {
                    writeFully(dto.image)
                }
            }
        }
    }
}
