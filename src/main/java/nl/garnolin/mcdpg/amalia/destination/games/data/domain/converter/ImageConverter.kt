package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ImageDto

internal class ImageConverter {
    /**
     * A missing image becomes an image without source, which the UI shows as its placeholder.
     */
    fun from(dto: ImageDto?): Image = Image(src = dto?.src, alt = dto?.alt)
}
