/*
 * Timeout exception whose message names the ad URL, or a placeholder, and the timeout.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

data class GameAdViewTimeoutException(val adUrl: String?, val timeoutInMillis: Long) :
    IllegalStateException(
        "GameAdView timeout for adUrl: ${adUrl ?: "Not fetched yet"}, timeoutInMillis: $timeoutInMillis"
    )
