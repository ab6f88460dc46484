/*
 * Builds the ad media source for a game from its config, taking the share URL as the video URL and
 * carrying over the meta publisher. Fixed defaults are then set in place on that same object:
 * autoplay and settings are turned on and skipping is turned off.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource

internal class GameAdMediaSourceFactory {

    private fun applyDefaultSettings(source: GameAdMediaSource): GameAdMediaSource {
        source.playbackOptions = source.playbackOptions.copy(
            autoPlay = true
        )
        source.controlOptions = source.controlOptions.copy(
            skip = false,
            settings = true
        )
        return source
    }

    fun fromGameConfig(config: AmaliaGameConfig): GameAdMediaSource {
        val video = GameAdMediaSource(
            videoUrl = config.share.url,
            publisher = config.meta.publisher
        )
        return applyDefaultSettings(video)
    }
}
