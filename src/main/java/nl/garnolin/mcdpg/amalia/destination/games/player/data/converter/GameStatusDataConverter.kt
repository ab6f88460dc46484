/*
 * Copies the game player's status data into the destination's own GameStatusData model, which the
 * rest of the destination uses.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaInGameStatusData

/**
 * A result or progress that the game reported, as the games destination stores it.
 */
internal class GameStatusDataConverter {
    /**
     * Rank is copied as is. The value's subtype picks the matching subtype with the same number,
     * so Points(120) becomes GameStatusData.Value.Points(120). The when has no else branch, so a
     * new value type from the player must be mapped here before this compiles.
     */
    fun from(data: AmaliaInGameStatusData): GameStatusData =
        GameStatusData(
            rank = data.rank,
            value = when (val value = data.value) {
                is AmaliaInGameStatusData.Value.Points -> GameStatusData.Value.Points(value.points)
                is AmaliaInGameStatusData.Value.Milliseconds -> GameStatusData.Value.Milliseconds(value.milliseconds)
                is AmaliaInGameStatusData.Value.Attempts -> GameStatusData.Value.Attempts(value.attempts)
            },
        )
}
