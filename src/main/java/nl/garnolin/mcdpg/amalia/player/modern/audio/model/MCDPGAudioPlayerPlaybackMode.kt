package nl.garnolin.mcdpg.amalia.player.modern.audio.model

/**
 * Where the audio player was started from.
 */
enum class MCDPGAudioPlayerPlaybackMode {
    ArticleAudioEmbed,
    PodcastDestination,
    PodcastEmbedInline,
    PodcastEmbedPlaylist,
    ;

    companion object {
        /**
         * The mode of a play started outside an embed.
         */
        @JvmField
        val default: MCDPGAudioPlayerPlaybackMode = PodcastDestination

        fun getDefault(): MCDPGAudioPlayerPlaybackMode = default
    }
}
