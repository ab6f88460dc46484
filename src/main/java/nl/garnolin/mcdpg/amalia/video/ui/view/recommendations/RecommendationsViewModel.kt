/*
 * Fetches recommendations for a media source and reports progress by handing new source objects to
 * a callback. getRecommendations first publishes a Fetching copy on the main dispatcher, then
 * fetches on the IO dispatcher. On success it publishes a Ready copy that carries the
 * recommendations; on failure it republishes the source it was given. It then passes the raw
 * result to onResult. All coroutines share one SupervisorJob, so release cancels pending work
 * while the scope stays usable.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository

internal class RecommendationsViewModel(
    private val recommendationsRepository: RecommendationsRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A SupervisorJob keeps one failing coroutine from cancelling the others or the scope itself,
     * and release cancels only its children, so the view model can keep fetching after release.
     */
    private val supervisor = SupervisorJob()
    private val scope = CoroutineScope(supervisor + mainDispatcher)

    private fun editSrc(
        src: MyChannelsMediaSource,
        state: NetworkState,
        additionalUpdates: ((MyChannelsMediaSource) -> Unit)? = null,
    ): MyChannelsMediaSource {
        // setFetchState and additionalUpdates act on the object built by copy().withBase(src), and
        // that object is returned.
        val source = src.copy().withBase(src)
        source.setFetchState(state)

        additionalUpdates?.invoke(source)
        return source
    }

    private fun updateSource(
        scope: CoroutineScope,
        onSourceUpdate: (MyChannelsMediaSource) -> Unit,
        source: MyChannelsMediaSource,
    ) {
        scope.launch {
            onSourceUpdate(source)
        }
    }

    fun getRecommendations(
        src: MyChannelsMediaSource,
        onSourceUpdate: (MyChannelsMediaSource) -> Unit,
        onResult: (AmaliaResult<Recommendations>) -> Unit,
    ) {
        // scope already carries mainDispatcher, so mainScope has the same context, and both scopes
        // share the supervisor job that release cancels.
        val mainScope = scope + mainDispatcher
        val ioScope = scope + ioDispatcher

        // First update source Network state to Fetching
        val fetchingSource = editSrc(src, NetworkState.Fetching)
        updateSource(mainScope, onSourceUpdate, fetchingSource)

        // Fetch Recommendations data
        ioScope.launch {
            val result = recommendationsRepository.fetchRecommendations(src)

            // The when needs no else branch, so AmaliaResult appears to have only the Success and
            // Failure cases.
            when (result) {
                is AmaliaResult.Success -> {
                    // If successful update source extra recommendations object
                    val source =
                        editSrc(fetchingSource, NetworkState.Ready) {
                            it.updateExtra { extra ->
                                extra.setRecommendations(result.value)
                            }
                        }

                    updateSource(mainScope, onSourceUpdate, source)
                }
                is AmaliaResult.Failure -> {
                    // The source goes back to its state before the fetch; the failure goes to onResult
                    updateSource(mainScope, onSourceUpdate, src)
                }
            }

            // This runs inside the IO coroutine, so onResult is called on ioDispatcher. The
            // source-update launches queued before it on the main dispatcher may not have run yet.
            onResult.invoke(result)
        }
    }

    fun release() {
        supervisor.cancelChildren(CancellationException("ViewModel disposed"))
    }
}
