/*
 * Merges stored results, progress and player states into a game's details by publication id,
 * returning a copy whose variants and publications are rebuilt with new player states. Each list
 * is first indexed by id. Every publication that is not Stateless then takes its state from the
 * stored player state alone, and a stored result or progress only supplies the text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.text.GameStatusDataTextFormatter

/**
 * Puts the stored player state on a game's stateful publications: started (with the last
 * progress text) or completed (with the result text); without a stored state a publication stays
 * idle. Stateless publications stay as they are.
 */
internal class GameDetailsWithStateEnricher(
    private val textFormatter: GameStatusDataTextFormatter,
) {
    fun enrich(
        details: GameDetails,
        results: List<GamePublicationResult>,
        progress: List<GamePublicationProgress>,
        states: List<GamePlayerStateEntity>,
    ): GameDetails {
        // associateBy keeps the last element per key, so when two results exist for one id, the
        // later one in the list wins.
        val resultById = results.associateBy { it.gamePublicationId }
        val progressById = progress.associateBy { it.gamePublicationId }
        val stateById = states.associateBy { it.publicationId }
        return details.copy(
            variants = details.variants.map { variant ->
                variant.copy(
                    publications = variant.publications.map { publication ->
                        if (publication.playerState == PlayerState.Stateless) return@map publication
                        val id = publication.publicationId
                        publication.copy(
                            playerState = when (stateById[id]?.state) {
                                // A completed publication shows the formatted result when one is
                                // stored, and WithoutResult otherwise.
                                GamePlayerStateEntity.State.Completed -> resultById[id]
                                    ?.let { PlayerState.Stateful.Completed.Result(textFormatter.formatResult(it.statusData)) }
                                    ?: PlayerState.Stateful.Completed.WithoutResult
                                // A started publication likewise shows the formatted progress when
                                // one is stored, and WithoutProgress otherwise.
                                GamePlayerStateEntity.State.Started -> progressById[id]
                                    ?.let { PlayerState.Stateful.Started.Progress(textFormatter.formatProgress(it.statusData)) }
                                    ?: PlayerState.Stateful.Started.WithoutProgress
                                // No stored state counts as Idle, even when a result or progress
                                // is stored for that id.
                                GamePlayerStateEntity.State.Idle, null -> PlayerState.Stateful.Idle
                            }
                        )
                    }
                )
            }
        )
    }
}
