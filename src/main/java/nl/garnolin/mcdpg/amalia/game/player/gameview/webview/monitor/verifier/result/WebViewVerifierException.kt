package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * A problem that a verifier found in the game page.
 */
internal open class WebViewVerifierException(override val message: String) : Exception(message)
