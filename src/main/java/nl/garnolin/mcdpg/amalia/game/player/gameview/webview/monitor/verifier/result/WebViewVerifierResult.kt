package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * What a verifier found: the local storage or the screenshot result.
 */
internal sealed interface WebViewVerifierResult
