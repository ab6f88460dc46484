package nl.garnolin.mcdpg.amalia.video.modern.data.intent

import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo

/**
 * Defines all available Amalia Video intents for the modern video controller.
 *
 * @property key String representing the intent, taken from the source it was created with
 */
public sealed class MCDPGVideoIntent(public val key: String) {

    /**
     * An intent for playing a video from a specific URL.
     *
     * @property url The URL to the video to load
     * @property playbackOptions Optional playbackOptions to apply to the video
     */
    public data class UrlIntent(
        public val url: String,
        public val playbackOptions: PlaybackOptions = PlaybackOptions(),
    ) : MCDPGVideoIntent(
        url,
    )

    /**
     * An intent for playing a video by a production ID.
     *
     * @property productionId The production ID of the video
     * @property playbackOptions Optional playbackOptions to apply to the video
     */
    public data class ProductionIdIntent(
        public val productionId: String,
        public val playbackOptions: PlaybackOptions = PlaybackOptions(),
    ) : MCDPGVideoIntent(
        productionId,
    )

    /**
     * An intent for playing a video by a production object.
     *
     * @property production The production object of the video
     * @property playbackOptions Optional playbackOptions to apply to the video
     */
    public data class ProductionIntent(
        public val production: ProductionInfo,
        public val playbackOptions: PlaybackOptions = PlaybackOptions(),
    ) : MCDPGVideoIntent(
        production.id,
    )

    /**
     * An intent for playing an ad from a specific adTagUrl.
     *
     * @property adTagUrl The adTagUrl to the ad to load
     * @property playbackOptions Optional playbackOptions to apply to the ad
     */
    public data class AdTagUrlIntent(
        public val adTagUrl: String,
        public val playbackOptions: PlaybackOptions = PlaybackOptions(),
    ) : MCDPGVideoIntent(
        adTagUrl,
    )
}
