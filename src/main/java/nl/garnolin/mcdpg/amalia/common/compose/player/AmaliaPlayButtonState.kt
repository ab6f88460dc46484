package nl.garnolin.mcdpg.amalia.common.compose.player

/**
 * What a play button shows: play (idle), a spinner (loading), pause or stop (playing; [Playing.isVod]
 * is false for a live stream) or replay (ended).
 */
public sealed interface AmaliaPlayButtonState {
    public data object Idle : AmaliaPlayButtonState

    public data object Loading : AmaliaPlayButtonState

    public data class Playing(val isVod: Boolean = true) : AmaliaPlayButtonState

    public data object Replay : AmaliaPlayButtonState
}
