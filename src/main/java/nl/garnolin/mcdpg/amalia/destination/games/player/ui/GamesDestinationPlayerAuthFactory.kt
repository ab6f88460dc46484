/*
 * Builds the intent that opens the game player behind an auth gate. create names the gated content
 * by the config's publicationId and hands AmaliaAuthGateActivity a queue holding one action, which
 * starts GamesDestinationPlayerActivity with the same config. The player intent is built up front
 * and travels only as data inside that queue.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGGamePublicationAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

internal class GamesDestinationPlayerAuthFactory {

    /**
     * The queue holds exactly one StartIntent of type Activity, built from the same context and
     * config that create received, so the gate and the player see the same game.
     */
    private fun createIntentStack(
        context: Context,
        config: GamePlayerConfig
    ) = AmaliaAuthActionQueue(
        listOf(
            AmaliaAuthAction.StartIntent(
                type = AmaliaAuthAction.StartIntent.Type.Activity,
                intent = GamesDestinationPlayerActivity.createIntent(
                    context = context,
                    config = config
                )
            )
        )
    )

    /**
     * Returns only the gate intent; the player activity intent is reachable solely through the
     * queue passed with it.
     */
    fun create(
        context: Context,
        config: GamePlayerConfig
    ): Intent = AmaliaAuthGateActivity.newIntent(
        context = context,
        contentType = MCDPGGamePublicationAuthContent(
            contentId = config.publicationId
        ),
        actionQueue = createIntentStack(
            context = context,
            config = config
        )
    )
}
