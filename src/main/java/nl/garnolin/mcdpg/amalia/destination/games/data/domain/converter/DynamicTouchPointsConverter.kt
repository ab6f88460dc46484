/*
 * Builds the map of touch points by position from the BFF response, converting each one through
 * DynamicTouchPointConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto

internal class DynamicTouchPointsConverter(
    private val dynamicTouchPointConverter: DynamicTouchPointConverter,
) {
    /**
     * If two touch points give equal positions, associate keeps the later one, so the earlier is
     * dropped.
     */
    fun from(dto: DynamicTouchPointsDto): DynamicTouchPoints =
        DynamicTouchPoints(
            touchPoints = dto.touchPoints.associate { DynamicTouchPointPosition(it.position) to dynamicTouchPointConverter.from(it) },
        )
}
