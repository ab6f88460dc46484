/*
 * Builds the ExoPlayer for each video player, pairing a load control whose buffer bounds come from
 * the shared settings with an ad-aware media source factory. The injected data source factory,
 * track selector and looper are reused for every player built here.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import android.content.Context
import android.os.Looper
import androidx.media3.common.AdViewProvider
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.loader.AmaliaAdsLoaderProvider

internal class VideoExoPlayerFactory(
    private val commonModule: AmaliaPlayerCommonModule,
    private val dataSourceFactory: DataSource.Factory,
    private val trackSelector: TrackSelector,
    private val looper: Looper,
) {
    /**
     * Minimum and target buffer are read as milliseconds; DefaultLoadControl's builder throws if
     * the minimum is below the 2000 ms rebuffer threshold or the target below the minimum, so
     * settings must respect both.
     */
    private fun createLoadControl(): LoadControl {
        return DefaultLoadControl.Builder().setBufferDurationsMs(
            commonModule.settings.bufferSettings.minimum.toInt(),
            commonModule.settings.bufferSettings.target.toInt(),
            BUFFER_FOR_PLAYBACK_MS,
            BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
        ).build()
    }

    private fun createMediaSourceFactory(adsLoader: ImaAdsLoader, adViewProvider: AdViewProvider): VideoMediaSourceFactory {
        return VideoMediaSourceFactory(
            adsLoaderProvider = AmaliaAdsLoaderProvider(adsLoader),
            adViewProvider = adViewProvider,
            dataSourceFactory = dataSourceFactory,
        )
    }

    /**
     * Each call builds a fresh load control and media source factory around the given ads loader;
     * setLooper means the player must be used from that looper's thread.
     */
    fun create(context: Context, adsLoader: ImaAdsLoader, adViewProvider: AdViewProvider): ExoPlayer {
        val loadControl = createLoadControl()
        val mediaSourceFactory = createMediaSourceFactory(adsLoader, adViewProvider)
        return ExoPlayer.Builder(context).setLooper(looper).setLoadControl(loadControl).setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector).build()
    }

    companion object {
        /**
         * Media buffered before playback starts or resumes after a seek, and before it resumes
         * after a rebuffer.
         */
        private const val BUFFER_FOR_PLAYBACK_MS = 1_000
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2_000
    }
}
