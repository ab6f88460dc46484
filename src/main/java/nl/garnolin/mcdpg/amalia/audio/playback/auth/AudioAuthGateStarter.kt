/*
 * Gates audio playback behind an authorisation check. The player's playable is mapped to auth
 * content and the auth provider is asked for permission. Its answer decides whether play() is
 * called, and then the caller's callback receives that same answer. The isStarting flag drops
 * further calls while a request is pending, and only playAudioContentOnResult clears it.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

class AudioAuthGateStarter(
    private val authProvider: MCDPGAuthProvider,
    private val authContentMapper: AuthAudioContentMapper,
    private val monitor: Monitor
) {
    private var isStarting = false

    suspend fun playAudioContent(player: AmaliaAudioPlayer, onResult: ((result: MCDPGAuthProviderResponse) -> Unit)) {
        // A call made while another is pending returns at once and never invokes its own onResult.
        if (isStarting) {
            return
        }
        isStarting = true

        // A player already in a Content state skips the provider and is treated as Allowed, so
        // play() is called directly.
        if (isPlayerActive(player)) {
            playAudioContentOnResult(player, onResult, MCDPGAuthProviderResponse.Success.Allowed)
            return
        }

        val content: MCDPGAuthContent = authContentMapper.from(player.playable)
        authProvider.requestPlaybackAuthorisation(content) {
            playAudioContentOnResult(player, onResult, it)
        }
    }

    private fun isPlayerActive(player: AmaliaAudioPlayer): Boolean {
        return when (player.state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content -> true
            is AmaliaAudioPlayerPlaybackState.Inactive -> false
        }
    }

    private fun playAudioContentOnResult(player: AmaliaAudioPlayer, onResult: ((result: MCDPGAuthProviderResponse) -> Unit), result: MCDPGAuthProviderResponse) {
        when (result) {
            MCDPGAuthProviderResponse.Success.Allowed -> {
                player.play()
            }
            MCDPGAuthProviderResponse.Success.NotAllowed -> {
                // no-op
            }
            is MCDPGAuthProviderResponse.Failure -> {
                // A Failure is reported to the monitor but, like NotAllowed, still reaches
                // onResult without playing.
                monitor.sendException(result.exception)
            }
        }
        // The flag is cleared before onResult so that a playback started from inside the callback
        // is not rejected by the guard.
        isStarting = false
        onResult(result)
    }
}
