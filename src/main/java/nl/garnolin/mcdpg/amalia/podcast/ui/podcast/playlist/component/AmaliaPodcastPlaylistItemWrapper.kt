/*
 * Binds one playlist episode row: the title, a subtitle built from the length text, the date text
 * and the premium flag, a play icon, an audio indicator and a circular progress ring. Only Stopped
 * shows the play icon and the saved progress. Playing, Paused and Loading show the indicator
 * instead, which animates only while Playing, and they empty the ring. Completed episodes get a
 * full ring and a half-transparent title. contentId is the episode id, and contentHash follows the
 * whole state, so a row keeps its identity while its state changes.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.view.View
import android.widget.TextView

import com.google.android.material.progressindicator.CircularProgressIndicator

import nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper.BaseItemWrapper
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistItemBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemState

import org.koin.core.component.inject

class AmaliaPodcastPlaylistItemWrapper(
    private val item: AmaliaPodcastPlaylistItemState,
    private val onClick: () -> Unit,
) : BaseItemWrapper<McdpgHolderPodcastPlaylistItemBinding>(
    R.layout.mcdpg_holder_podcast_playlist_item,
    1,
), AmaliaKoinComponent {

    companion object {
        private const val ALPHA_HALF_TRANSPARENT = 0.5f
        private const val ALPHA_OPAQUE = 1f
        private const val CIRCULAR_PROGRESS_MAX = 100
    }

    /**
     * Koin's inject() is lazy, so the provider is resolved on first use, which is the first
     * populate call.
     */
    private val podcastPlaylistSubtitleProvider: AmaliaPodcastPlaylistSubtitleProvider by inject()

    private fun bindAudioIndicatorIconState(
        audioIndicatorIcon: AmaliaPodcastPlaylistAudioIndicator,
        state: AmaliaPodcastPlaylistItemState.State
    ) {
        // Stopped is the only state that hides the indicator; because this when is an expression,
        // adding a state makes it fail to compile until that state is handled.
        val isVisible = when (state) {
            AmaliaPodcastPlaylistItemState.State.Stopped -> false
            AmaliaPodcastPlaylistItemState.State.Playing -> true
            AmaliaPodcastPlaylistItemState.State.Paused -> true
            AmaliaPodcastPlaylistItemState.State.Loading -> true
        }

        // Hidden icons keep a tiny alpha instead of zero
        audioIndicatorIcon.alpha = if (isVisible) 1f else 0.0001f

        // Only Playing starts the animation; Paused and Loading leave the indicator visible but
        // stopped.
        when (state) {
            AmaliaPodcastPlaylistItemState.State.Stopped -> {
                audioIndicatorIcon.stop()
            }
            AmaliaPodcastPlaylistItemState.State.Playing -> {
                audioIndicatorIcon.start()
            }
            AmaliaPodcastPlaylistItemState.State.Paused -> {
                audioIndicatorIcon.stop()
            }
            AmaliaPodcastPlaylistItemState.State.Loading -> {
                audioIndicatorIcon.stop()
            }
        }
    }

    private fun bindPlayIconState(
        playIcon: View,
        state: AmaliaPodcastPlaylistItemState.State
    ) {
        // This is the inverse of the indicator: the play icon is fully shown only when Stopped,
        // and otherwise drops to the same near-zero alpha.
        val alpha = when (state) {
            AmaliaPodcastPlaylistItemState.State.Stopped -> 1f
            AmaliaPodcastPlaylistItemState.State.Playing -> 0.0001f
            AmaliaPodcastPlaylistItemState.State.Paused -> 0.0001f
            AmaliaPodcastPlaylistItemState.State.Loading -> 0.0001f
        }

        playIcon.alpha = alpha
    }

    private fun setHalfTransparent(
        textView: TextView,
        toggle: Boolean,
    ) {
        if (toggle) {
            textView.alpha = ALPHA_HALF_TRANSPARENT
        } else {
            textView.alpha = ALPHA_OPAQUE
        }
    }

    private fun setProgressState(
        progress: CircularProgressIndicator,
        item: AmaliaPodcastPlaylistItemState
    ) {
        // Example: a Stopped, unfinished item with playthroughFraction 0.37 gives 37, and toInt
        // truncates, so 0.999 gives 99. A completed item gives 100 whatever its fraction, and
        // every other state gives 0.
        val progressValue = when (item.state) {
            AmaliaPodcastPlaylistItemState.State.Stopped -> {
                when (item.data.isCompleted) {
                    true -> CIRCULAR_PROGRESS_MAX
                    false -> (item.data.playthroughFraction * CIRCULAR_PROGRESS_MAX).toInt()
                }
            }
            AmaliaPodcastPlaylistItemState.State.Playing -> {
                0
            }
            AmaliaPodcastPlaylistItemState.State.Paused -> {
                0
            }
            AmaliaPodcastPlaylistItemState.State.Loading -> {
                0
            }
        }

        // max is set on each bind before the value, so the value is read on a 0 to 100 scale;
        // setProgressCompat animates the change.
        progress.max = CIRCULAR_PROGRESS_MAX
        progress.setProgressCompat(progressValue, true)
    }

    override fun contentId(): String = item.data.mcId

    /**
     * A move from Stopped to Playing changes this hash while contentId stays the same.
     */
    override fun contentHash(): String = item.hashCode().toString()

    override fun populate(binding: McdpgHolderPodcastPlaylistItemBinding) {
        super.populate(binding)

        // The listener is set on every populate, so a recycled view calls this wrapper's onClick,
        // not one left over from a previous item.
        binding.root.setOnClickListener { onClick() }
        binding.titleText.text = item.data.title
        binding.subtitleText.text = podcastPlaylistSubtitleProvider.provide(
            listOf(
                item.data.lengthText,
                item.data.dateText
            ),
            item.data.isPremium
        )
        bindPlayIconState(
            playIcon = binding.playIcon,
            state = item.state
        )
        bindAudioIndicatorIconState(
            audioIndicatorIcon = binding.audioIndicatorIcon,
            state = item.state
        )
        setProgressState(
            progress = binding.progressCircular,
            item = item
        )
        // The title dims to 0.5 for completed episodes and is set back to 1 otherwise, so a
        // recycled view never keeps a stale dim.
        setHalfTransparent(
            textView = binding.titleText,
            toggle = item.data.isCompleted
        )
    }

}
