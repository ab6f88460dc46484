package nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerVerifierActivity
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig

/**
 * The intent that plays a publication: its verifier first, which then starts the player.
 */
public class AmaliaGamesDestinationPlayerFactory {

    public fun newIntent(context: Context, config: AmaliaGamesDestinationPlayerConfig): Intent =
        GamesDestinationPlayerVerifierActivity.newIntent(context, config)
}
