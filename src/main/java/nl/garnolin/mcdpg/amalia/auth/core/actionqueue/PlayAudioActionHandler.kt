/*
 * Starts playback for queued article-audio, podcast and radio actions. Each handler launches a
 * GlobalScope coroutine on the IO dispatcher and reports a load to the resolver tracking. It then
 * obtains an AmaliaAudioPlayable and passes it to play. Article and podcast actions must be
 * resolved first; if resolution fails, the error is reported and nothing plays.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntentResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class PlayAudioActionHandler(
    private val podcastIntentResolver: PodcastIntentResolver,
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val articleAudioMapper: AmaliaArticleAudioMapper,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val resolverTracking: PlayAudioActionResolverTracking
) {
    /**
     * Loading stays on IO while player work switches to the main dispatcher. play is called on the
     * player from getPlayer, and dispose follows right after it.
     */
    private suspend fun play(playable: AmaliaAudioPlayable) {
        withContext(mainDispatcher) {
            playerCoordinator.getPlayer(playable).run {
                play()
                dispose()
            }
        }
    }

    fun handleArticleAudio(action: AmaliaAuthAction.PlayArticleAudio) {
        // GlobalScope ties the coroutine to no caller lifetime, so this method returns at once and
        // the fetch is never cancelled by the caller.
        GlobalScope.launch(ioDispatcher) {
            resolverTracking.onLoad(action)
            val metadata = action.articleAudioMetadata
            val result = articleAudioRepository.fetchArticleAudioItem(metadata.publicationId)

            val playable = when (result) {
                is AmaliaResult.Failure -> {
                    resolverTracking.onError(result.e, action)
                    null
                }
                is AmaliaResult.Success -> articleAudioMapper.itemToPlayable(
                    metadata,
                    result.value,
                    action.trackingParameters
                )
            }

            // A null playable means the failure branch has already reported the error, so the
            // coroutine ends without playing.
            playable ?: return@launch

            play(playable)
        }
    }

    fun handlePodcast(action: AmaliaAuthAction.PlayPodcast) {
        val intent = action.intent

        GlobalScope.launch(ioDispatcher) {
            resolverTracking.onLoad(intent)
            // The when yields null on failure, so the run block and play are skipped once the
            // error is tracked.
            when (val result = podcastIntentResolver.resolve(intent)) {
                is PodcastIntentResolveResult.Failure -> {
                    resolverTracking.onError(result.exception, intent)
                    null
                }
                is PodcastIntentResolveResult.Success -> result.playable
            }?.run {
                play(this)
            }
        }
    }

    fun handleRadio(action: AmaliaAuthAction.PlayRadio) {
        GlobalScope.launch(ioDispatcher) {
            // Radio has no resolution step: the action's playable is tracked and played as is, and
            // no error can be reported here.
            action.playable.run {
                resolverTracking.onLoad(this)
                play(this)
            }
        }
    }
}
