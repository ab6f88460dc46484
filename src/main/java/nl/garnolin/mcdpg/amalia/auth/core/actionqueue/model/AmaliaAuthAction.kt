/*
 * Steps that the auth gate runs once access is granted. All of them are Parcelable, so a whole
 * queue can travel in an Intent extra to the gate activity and be run there in order.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent

/**
 * One step of an [AmaliaAuthActionQueue]: play some audio, or start an activity or service.
 */
sealed interface AmaliaAuthAction : Parcelable {

    @Parcelize
    data class PlayPodcast(val intent: PodcastIntent) : AmaliaAuthAction

    @Parcelize
    data class PlayArticleAudio(
        val articleAudioMetadata: MCDPGArticleAudioMetadata,
        val trackingParameters: AmaliaAudioTrackingParameters,
    ) : AmaliaAuthAction

    @Parcelize
    data class PlayRadio(val playable: AmaliaAudioPlayable) : AmaliaAuthAction

    /**
     * Wraps a ready-built Intent; [type] marks whether it is started as an activity or as a
     * service.
     */
    @Parcelize
    data class StartIntent(val type: Type, val intent: Intent) : AmaliaAuthAction {
        enum class Type { Activity, Service }
    }
}
