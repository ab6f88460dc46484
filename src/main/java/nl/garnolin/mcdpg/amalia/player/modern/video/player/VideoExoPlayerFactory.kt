package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.content.Context
import android.os.Looper
import n6.g0_2
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.loader.AmaliaAdsLoaderProvider
import r5.c_2
import w5.d_2
import y5.r_2
import y5.v_2
import y5.y1_2

/**
 * Looper, track selector and data source factory are shared by every player this factory creates.
 */
internal class VideoExoPlayerFactory(
    private val commonModule: AmaliaPlayerCommonModule,
    private val dataSourceFactory: d_2.a_2,
    private val trackSelector: g0_2,
    private val looper: Looper,
) {
    /**
     * Minimum and target buffer settings are converted with toInt, which drops any fraction.
     */
    private fun createLoadControl(): y1_2 {
        return r_2.a_2().b(
            commonModule.settings.bufferSettings.minimum.toInt(),
            commonModule.settings.bufferSettings.target.toInt(),
            BUFFER_FOR_PLAYBACK_MS,
            BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
        ).a()
    }

    private fun createMediaSourceFactory(adsLoader: e6.d_2, adViewProvider: c_2): VideoMediaSourceFactory {
        return VideoMediaSourceFactory(
            adsLoaderProvider = AmaliaAdsLoaderProvider(adsLoader),
            adViewProvider = adViewProvider,
            dataSourceFactory = dataSourceFactory,
        )
    }

    /**
     * Each call builds its own load control and media source factory, so players never share them.
     */
    fun create(context: Context, adsLoader: e6.d_2, adViewProvider: c_2): v_2 {
        val loadControl = createLoadControl()
        val mediaSourceFactory = createMediaSourceFactory(adsLoader, adViewProvider)
        return v_2.b_2(context).v(looper).u(loadControl).w(mediaSourceFactory)
            .z(trackSelector).j()
    }

    /**
     * Both values are milliseconds, as their names state: 1 second and 2 seconds.
     */
    companion object {
        private const val BUFFER_FOR_PLAYBACK_MS = 1_000
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2_000
    }
}
