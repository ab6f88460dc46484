package nl.garnolin.mcdpg.amalia.player.legacy.state.model

/**
 * The state of the ad that a legacy player shows: its tag is fetched, then the ad buffers, plays
 * (ready) and completes, or fails (also when there is no ad).
 */
sealed class AdState {
    class Idle : AdState()

    class Fetching : AdState()

    class Buffering : AdState()

    class Ready : AdState()

    class Completed : AdState()

    class Error(val message: String) : AdState() {
        override fun toString(): String = "AdState.Error($message)"
    }
}
