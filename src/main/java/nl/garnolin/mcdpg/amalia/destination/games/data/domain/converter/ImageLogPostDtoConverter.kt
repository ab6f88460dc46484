/*
 * Packs a tag, a log map and a bitmap into an ImageLogPostDto. The bitmap becomes JPEG bytes at a
 * fixed quality before the DTO is built.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request.ImageLogPostDto

internal class ImageLogPostDtoConverter {
    private fun Bitmap.toByteArray(): ByteArray =
        ByteArrayOutputStream().use { stream ->
            this.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
            // The bytes are copied out here, inside use, before the stream is closed.
            stream.toByteArray()
        }

    fun from(
        tag: String,
        image: Bitmap,
        log: Map<String, String>,
    ): ImageLogPostDto {
        val byteArray = image.toByteArray()
        return ImageLogPostDto(
            tag,
            log,
            byteArray,
        )
    }

    private companion object {
        /**
         * Quality on the 0 to 100 scale that Bitmap.compress takes; a higher value keeps more
         * detail and gives a larger byte array.
         */
        private const val JPEG_QUALITY = 75
    }
}
