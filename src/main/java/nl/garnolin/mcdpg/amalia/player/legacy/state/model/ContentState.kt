package nl.garnolin.mcdpg.amalia.player.legacy.state.model

/**
 * The state of a legacy player's content. [isPrepared] tells whether the content has been loaded
 * into the player, which it is from buffering on.
 */
sealed class ContentState(val isPrepared: Boolean) {
    class Idle : ContentState(isPrepared = false)

    class Fetching : ContentState(isPrepared = false)

    class Buffering : ContentState(isPrepared = true)

    class Ready : ContentState(isPrepared = true)

    class Completed : ContentState(isPrepared = true)
}
