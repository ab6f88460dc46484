package nl.garnolin.mcdpg.amalia.core.player

/** The kind of media that a [PlayerManager] plays; permissions and the audio speed are kept per type. */
enum class PlayerManagerType {
    Audio,
    Video,
}
