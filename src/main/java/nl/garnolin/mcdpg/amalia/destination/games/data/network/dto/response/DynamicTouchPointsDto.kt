package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
internal data class DynamicTouchPointsDto(
    val touchPoints: List<DynamicTouchPointDto>,
) {
    /** A touch point at a position: a bundle of games, or nothing. */
    @Serializable
    data class DynamicTouchPointDto(
        val position: String,
        val bundle: DynamicBundleDto? = null,
    )

    @Serializable
    data class DynamicBundleDto(
        val title: String,
        val subtitle: String = "",
        val items: List<GameListItemDto>,
        val trackingVariables: TrackingVariablesDto,
    )
}
