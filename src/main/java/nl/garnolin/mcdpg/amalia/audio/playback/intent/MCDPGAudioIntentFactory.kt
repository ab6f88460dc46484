package nl.garnolin.mcdpg.amalia.audio.playback.intent

import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueHolder
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.current.AmaliaCurrentAudioActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * The intents that open the SDK's full-screen audio player.
 */
class MCDPGAudioIntentFactory internal constructor(
    private val context: Context,
    private val sessionIdProvider: AmaliaPlayerModernSessionIdProvider,
    private val queueHolder: AmaliaAudioQueueHolder,
) {

    /**
     * Plays podcast episode [uid] in the full-screen player, past the podcast auth gate: the episode
     * plays and the player opens only when the user may play it. [autoPlay] tells the tracking that
     * the episode started by itself rather than on a click.
     */
    fun createPodcastIntent(uid: String, autoPlay: Boolean, playbackMode: MCDPGAudioPlayerPlaybackMode): Intent {
        val trackingParameters = AmaliaAudioTrackingParameters(
            sessionId = sessionIdProvider.new(),
            startingMethod = if (autoPlay) {
                AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext
            } else {
                AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay
            },
            playerPlaybackMode = playbackMode,
        )
        val actionQueue = AmaliaAuthActionQueue(
            listOf(
                AmaliaAuthAction.PlayPodcast(PodcastIntent(id = uid, trackingParameters = trackingParameters)),
                AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, createAudioPlayerIntent()),
            ),
        )
        return PodcastAuthGateActivity.newIntent(context, uid, actionQueue)
    }

    /**
     * Plays the article audio of [queue] from [startIndex] in the full-screen player, past the auth
     * gate of that article; the queue player then goes on with the next articles. With [loopQueue]
     * the articles before the start follow the last one, so the whole queue is played once round.
     */
    fun createQueuedArticleAudioIntent(
        queue: List<MCDPGArticleAudioMetadata>,
        startIndex: Int,
        loopQueue: Boolean,
        playbackMode: MCDPGAudioPlayerPlaybackMode,
    ): Intent {
        val ordered = if (loopQueue) queue.drop(startIndex) + queue.take(startIndex) else queue
        queueHolder.set(ordered.map { AmaliaAudioQueueItem.ArticleAudio(it) })
        val start = queue[startIndex]
        val trackingParameters = AmaliaAudioTrackingParameters(
            sessionId = sessionIdProvider.new(),
            startingMethod = AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay,
            playerPlaybackMode = playbackMode,
        )
        val actionQueue = AmaliaAuthActionQueue(
            listOf(
                AmaliaAuthAction.PlayArticleAudio(start, trackingParameters),
                AmaliaAuthAction.StartIntent(AmaliaAuthAction.StartIntent.Type.Activity, createAudioPlayerIntent()),
            ),
        )
        return AmaliaAuthGateActivity.newIntent(context, MCDPGAudioAuthContent.Article(start.publicationId), actionQueue)
    }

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
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").let { koin ->
                MCDPGAudioIntentFactory(koin.get<Context>(), koin.get<AmaliaPlayerModernSessionIdProvider>(), koin.get<AmaliaAudioQueueHolder>())
            }
    }
}
