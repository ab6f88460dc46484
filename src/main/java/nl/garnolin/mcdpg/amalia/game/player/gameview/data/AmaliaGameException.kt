package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * A failure of the game container.
 */
public sealed class AmaliaGameException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /** The video ad before or during the game failed. */
    public class GameAdViewError(cause: Throwable) : AmaliaGameException(cause.message, cause)

    /** The game page did not load or stopped working. */
    public class GameWebViewError(cause: Throwable) : AmaliaGameException(cause.message, cause)

    /** A failure that the game itself reports. */
    public sealed class GameException(message: String) : AmaliaGameException(message) {

        /** The rewarded ad was not watched to the end, so the game gives no reward. */
        public data object AdRewardRejected : GameException("The ad reward was rejected")
    }
}
