/*
 * Supplies the same ads loader for every media item, whatever that item's ads configuration holds.
 */
package nl.garnolin.mcdpg.amalia.player.modern.ad.loader

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader

internal class AmaliaAdsLoaderProvider(private val adsLoader: AdsLoader) : AdsLoader.Provider {

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader = adsLoader
}
