package nl.garnolin.mcdpg.amalia.miniplayer.ui.router

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory

/**
 * Where a tap on the miniplayer leads: the full-screen player of the current audio.
 */
class MiniplayerMediaRouter(
    private val context: Context,
    private val audioIntentFactory: MCDPGAudioIntentFactory,
) {

    fun openFullscreenPlayer() {
        // Started from the application context, so the intent needs a task of its own.
        context.startActivity(audioIntentFactory.createAudioPlayerIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
