// Stand-in for Media3's IMA extension (androidx.media3:media3-exoplayer-ima), which the registry
// doesn't serve: the ads loader with the builder members that the app calls. It reaches no ad
// server and inserts no ads: each ads media source hears at once that there are no ad groups, so
// the content plays.
package androidx.media3.exoplayer.ima

import android.content.Context
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import java.io.IOException

class ImaAdsLoader private constructor() : AdsLoader {

    private var player: Player? = null

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun setAdEventListener(listener: AdEvent.AdEventListener): Builder = this
        fun setAdErrorListener(listener: AdErrorEvent.AdErrorListener): Builder = this
        fun setMediaLoadTimeoutMs(timeoutMs: Int): Builder = this
        fun setImaSdkSettings(imaSdkSettings: ImaSdkSettings): Builder = this
        fun build(): ImaAdsLoader = ImaAdsLoader()
    }

    override fun setPlayer(player: Player?) {
        this.player = player
    }

    override fun release() {
        player = null
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) = Unit

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) = Unit

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) = Unit
}
