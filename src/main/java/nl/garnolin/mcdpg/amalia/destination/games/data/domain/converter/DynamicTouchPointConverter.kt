/*
 * Maps one touch point from the BFF to the domain model through DynamicBundleConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto

internal class DynamicTouchPointConverter(
    private val dynamicBundleConverter: DynamicBundleConverter,
) {
    /**
     * A touch point without a bundle becomes DynamicTouchPoint.Empty rather than null, so it still
     * fills its position.
     */
    fun from(dto: DynamicTouchPointsDto.DynamicTouchPointDto): DynamicTouchPoint =
        dto.bundle?.let(dynamicBundleConverter::from) ?: DynamicTouchPoint.Empty
}
