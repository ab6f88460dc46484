/*
 * Tags current audio as Premium or Live, or as neither with None.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

enum class CurrentAudioTypeTag {
    Premium, Live, None
}
