package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

/**
 * A video of the video platform, by its id and the kind of embed it is.
 */
class MyChannelsMediaSource(
    val mcId: String,
    val embedType: EmbedType = EmbedType.Video,
) : VideoAmaliaMediaSource() {

    enum class EmbedType {
        Video,
        FoxSportsVideo,
    }
}
