/*
 * Binds one playlist entry's view model to its row: the title, a subtitle built from the optional
 * length and date texts plus the premium flag, and a click that is passed to the view model. The
 * entry's state decides which of the play icon and the audio indicator is visible, whether the
 * indicator animates, and what the circular progress ring shows. A completed entry also gets a
 * half-transparent title. The subtitle provider is injected through Koin. The row's identity is
 * the item id, and its change hash covers the whole data object.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.progressindicator.CircularProgressIndicator

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgHolderPodcastPlaylistItemBinding
import nl.garnolin.mcdpg.amalia.audio.ui.embed.EmbedSubtitleProvider
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.view.AudioIndicator
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

import org.koin.core.component.inject

internal class PodcastPlaylistItemWrapper(private val viewModel: AmaliaPodcastPlaylistItemViewModel) :
    BaseItemWrapper<McdpgHolderPodcastPlaylistItemBinding>(R.layout.mcdpg_holder_podcast_playlist_item),
    AmaliaKoinComponent {

    private val embedSubtitleProvider: EmbedSubtitleProvider by inject()

    override fun populate(binding: McdpgHolderPodcastPlaylistItemBinding) {
        super.populate(binding)
        binding.root.setOnClickListener { viewModel.onClick() }
        binding.titleText.text = viewModel.data.title
        // listOfNotNull drops a missing length or date, so the provider receives zero, one or two
        // parts.
        binding.subtitleText.text = embedSubtitleProvider.provide(
            listOfNotNull(viewModel.data.lengthText, viewModel.data.dateText),
            viewModel.data.isPremium,
        )

        val playIcon = binding.playIcon
        playIcon.bindPlayIconState(viewModel.data.state)

        val audioIndicatorIcon = binding.audioIndicatorIcon
        audioIndicatorIcon.bindAudioIndicatorIconState(viewModel.data.state)

        val progressCircular = binding.progressCircular
        progressCircular.setProgressState(viewModel.data)

        val titleText = binding.titleText
        titleText.setHalfTransparent(viewModel.data.isCompleted)
    }

    private fun AppCompatTextView.setHalfTransparent(completed: Boolean) {
        alpha = if (completed) ALPHA_HALF_TRANSPARENT else ALPHA_OPAQUE
    }

    private fun CircularProgressIndicator.setProgressState(data: AmaliaPodcastPlaylistItemViewModel.Data) {
        // Progress shows only when the entry is stopped; while playing, paused or loading it is
        // reset to 0. For example, a stopped, uncompleted entry with playthroughPercentage 0.375
        // gets (0.375 * 100f).toInt() = 37, which is truncated rather than rounded.
        val progressValue = when (data.state) {
            AmaliaPodcastPlaylistItemViewModel.Data.State.Paused,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Playing,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Loading,
            -> 0

            AmaliaPodcastPlaylistItemViewModel.Data.State.Stopped -> when (data.isCompleted) {
                // A completed entry shows a full ring, whatever its playthroughPercentage is.
                true -> CIRCULAR_PROGRESS_MAX
                false -> (data.playthroughPercentage * CIRCULAR_PROGRESS_MAX.toFloat()).toInt()
            }
        }
        // max is set before the animated setProgressCompat call, so the value is measured against
        // 100.
        max = CIRCULAR_PROGRESS_MAX
        setProgressCompat(progressValue, true)
    }

    // Hidden views get a near-zero alpha instead of zero.
    private fun AppCompatImageView.bindPlayIconState(state: AmaliaPodcastPlaylistItemViewModel.Data.State) {
        // The play icon and the audio indicator always get opposite alphas, so in every state only
        // one of them shows as visible.
        alpha = when (state) {
            AmaliaPodcastPlaylistItemViewModel.Data.State.Stopped -> ALPHA_OPAQUE
            AmaliaPodcastPlaylistItemViewModel.Data.State.Playing,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Paused,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Loading,
            -> 0.0001f
        }
    }

    private fun AudioIndicator.bindAudioIndicatorIconState(state: AmaliaPodcastPlaylistItemViewModel.Data.State) {
        alpha = when (state) {
            AmaliaPodcastPlaylistItemViewModel.Data.State.Stopped -> 0.0001f
            AmaliaPodcastPlaylistItemViewModel.Data.State.Playing,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Paused,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Loading,
            -> ALPHA_OPAQUE
        }
        // Paused and Loading keep the indicator visible but not moving; only Playing animates it.
        when (state) {
            AmaliaPodcastPlaylistItemViewModel.Data.State.Playing -> {
                start()
            }
            AmaliaPodcastPlaylistItemViewModel.Data.State.Stopped,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Paused,
            AmaliaPodcastPlaylistItemViewModel.Data.State.Loading,
            -> {
                stop()
            }
        }
    }

    override fun contentId(): String = viewModel.data.mcId
    /**
     * Because the hash comes from the data's hashCode, a change to any field, such as state or
     * progress, marks the row as changed, while mcId keeps it the same row.
     */
    override fun contentHash(): String = viewModel.data.hashCode().toString()

    companion object {
        private const val CIRCULAR_PROGRESS_MAX = 100
        private const val ALPHA_HALF_TRANSPARENT = 0.5f
        private const val ALPHA_OPAQUE = 1f
    }
}
