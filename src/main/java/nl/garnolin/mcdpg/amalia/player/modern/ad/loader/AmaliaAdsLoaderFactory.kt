package nl.garnolin.mcdpg.amalia.player.modern.ad.loader

import android.content.Context

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings

import androidx.media3.exoplayer.ima.ImaAdsLoader

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.player.modern.ad.settings.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Factory for creating instances of [ImaAdsLoader].
 *
 * @param context Context passed to the ads loader builder.
 * @param sdkFactory A factory to produce the Ima SDK settings.
 * @param sdkSettings Settings to apply to the Ima SDK.
 * @param adSettingsProvider Provider which holds the ad settings for this instance.
 */
internal class AmaliaAdsLoaderFactory(
    private val context: Context,
    private val sdkFactory: ImaSdkFactory,
    private val sdkSettings: AmaliaSdkSettings,
    adSettingsProvider: AdSettingsProvider
) {

    /**
     * Read from the provider once, at construction; every loader built here uses this same
     * reference.
     */
    private val adSettings: AdSettings = adSettingsProvider.adSettings

    /**
     * Built fresh on each create call, so each loader gets the language current at that moment.
     */
    private fun createSdkSettings(): ImaSdkSettings = sdkFactory.createImaSdkSettings().apply {
        language = sdkSettings.language
        maxRedirects = adSettings.maxRedirects
    }

    /**
     * Creates and sets up a new [ImaAdsLoader].
     *
     * @param eventListener The event listener for the ad loader.
     * @param errorListener The error listener for the ad loader.
     */
    fun create(eventListener: AdEvent.AdEventListener, errorListener: AdErrorEvent.AdErrorListener): ImaAdsLoader {
        // Each call builds a separate loader bound to the given listeners, with a load timeout
        // taken from adSettings.
        return ImaAdsLoader.Builder(context)
            .setAdEventListener(eventListener)
            .setAdErrorListener(errorListener)
            .setMediaLoadTimeoutMs(adSettings.loadVideoTimeout.toInt())
            .setImaSdkSettings(createSdkSettings())
            .build()
    }
}
