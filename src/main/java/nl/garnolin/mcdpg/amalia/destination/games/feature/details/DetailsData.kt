package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState

/**
 * A game's details with its push subscription state.
 */
internal data class DetailsData(
    val details: GameDetails,
    val pushState: AmaliaGamePushState,
)
