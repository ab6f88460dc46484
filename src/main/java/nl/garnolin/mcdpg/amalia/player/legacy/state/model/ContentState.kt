package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

/**
 * The state of a legacy player's content. [isPrepared] tells whether the content has been loaded
 * into the player, which it is from buffering on; [mediaSource] is the source the state is of.
 */
sealed class ContentState(val isPrepared: Boolean, val mediaSource: AmaliaMediaSource?) {
    class Idle(mediaSource: AmaliaMediaSource? = null) : ContentState(isPrepared = false, mediaSource)

    class Fetching(mediaSource: AmaliaMediaSource? = null) : ContentState(isPrepared = false, mediaSource)

    class Buffering(mediaSource: AmaliaMediaSource? = null) : ContentState(isPrepared = true, mediaSource)

    class Ready(mediaSource: AmaliaMediaSource? = null) : ContentState(isPrepared = true, mediaSource)

    class Completed(mediaSource: AmaliaMediaSource? = null) : ContentState(isPrepared = true, mediaSource)
}
