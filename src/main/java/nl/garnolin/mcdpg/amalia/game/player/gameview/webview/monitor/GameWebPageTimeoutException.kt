package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

/**
 * The game page did not load within [timeoutMillis] of its web view's creation.
 */
internal class GameWebPageTimeoutException(val timeoutMillis: Long) :
    Exception("The game web page did not load within $timeoutMillis ms")
