package nl.garnolin.mcdpg.amalia.audio.playback.intent

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The intents that open the SDK's full-screen audio player.
 */
class MCDPGAudioIntentFactory internal constructor(
    private val context: Context,
) {

    /**
     * Opens the full-screen player of the audio that plays now.
     */
    fun createAudioPlayerIntent(): Intent = AmaliaCurrentAudioActivity.createIntent(context)

    companion object {
        /**
         * Built on the application context of the installed SDK.
         */
        @JvmStatic
        fun create(): MCDPGAudioIntentFactory =
            MCDPGAudioIntentFactory(AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Context>())
    }
}
