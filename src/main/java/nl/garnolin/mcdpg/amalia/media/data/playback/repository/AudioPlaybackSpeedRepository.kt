package nl.garnolin.mcdpg.amalia.media.data.playback.repository

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/**
 * The playback speed chosen last for each kind of audio (podcast, article, radio), kept across
 * runs; 1x until one is chosen.
 */
class AudioPlaybackSpeedRepository(private val cache: AmaliaCache) {

    fun getSpeed(type: PlaybackType.Audio): AmaliaPlayerSpeed =
        AmaliaPlayerSpeed(cache.getFloat(keyOf(type), DEFAULT_SPEED))

    /**
     * Without a type (no audio playing) there is nothing to remember the speed for.
     */
    fun setSpeed(speed: AmaliaPlayerSpeed, type: PlaybackType.Audio?) {
        if (type != null) {
            cache.setFloat(keyOf(type), speed.value)
        }
    }

    private fun keyOf(type: PlaybackType.Audio): String = "amalia_playback_speed_" + type::class.java.simpleName

    private companion object {
        const val DEFAULT_SPEED = 1f
    }
}
