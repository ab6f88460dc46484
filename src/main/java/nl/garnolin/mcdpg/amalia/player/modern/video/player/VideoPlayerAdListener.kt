/*
 * Turns every IMA ad event into an AdStateChange action and every ad error into an AdError action,
 * both sent to the one onAction callback; one instance implements both listener interfaces so it
 * can be registered for ad events and ad errors alike.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class VideoPlayerAdListener(
    val onAction: (AmaliaVideoPlayerStateAction) -> Unit
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private var loggingEnabled = false

    override fun onAdError(event: AdErrorEvent) {
        if (loggingEnabled) {
            log(
                message = "AdEvent: $event",
                cause = event.error
            )
        }

        // The error is forwarded whether or not it was logged above.
        onAction.invoke(
            AmaliaVideoPlayerStateAction.AdError(
                event = event
            )
        )
    }

    override fun onAdEvent(event: AdEvent) {
        if (loggingEnabled) {
            log("AdEvent: $event")
        }

        onAction.invoke(
            AmaliaVideoPlayerStateAction.AdStateChange(
                event = event
            )
        )
    }
}
